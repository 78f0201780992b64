package com.veldanor.service.main;

import android.os.AsyncTask;

import com.pririmex.fantasygame.AsyncResponse;
import com.veldanor.service.settings.Constants;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts one read of a news item.
 * <p>
 * Params: Context, app id, news id.
 * <p>
 * Request: POST Constants.userCommon with key=Constants.userCommonScriptKey, p=readnews, app_id,
 * news_id.
 * <p>
 * Reply: "OK", or one line of error text.
 */
public class NewsCounter extends AsyncTask<Object, Void, String> {
    /**
     * Must be set before execute; onPostExecute calls it without a null check.
     */
    public AsyncResponse delegate = null;

    @Override
    protected String doInBackground(Object... params) {
        List<NameValuePair> fields = new ArrayList<>();
        fields.add(new BasicNameValuePair("key", Constants.userCommonScriptKey));
        fields.add(new BasicNameValuePair("p", "readnews"));
        // params[0] is not read here; params[1] and params[2] must be Strings, or the cast throws
        // ClassCastException.
        fields.add(new BasicNameValuePair("app_id", (String) params[1]));
        fields.add(new BasicNameValuePair("news_id", (String) params[2]));
        return UserService.post(Constants.userCommon, fields);
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread with either "OK" or the error text.
        delegate.processFinish(result);
    }
}
