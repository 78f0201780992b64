package com.veldanor.service.main;

import android.os.AsyncTask;

import com.pririmex.fantasygame.AsyncResponse;
import com.veldanor.service.settings.Constants;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the contact form to the user service.
 * <p>
 * Params: Context, app id, email, name, message.
 * <p>
 * Request: POST Constants.userCommon with key=Constants.userCommonScriptKey, p=contact, app_id,
 * email, name, message.
 * <p>
 * Reply: "OK\n&lt;thank-you message&gt;", or one line of error text (the caller takes any reply
 * containing "OK" as success, so error text must not contain it).
 */
public class SendData extends AsyncTask<Object, Void, String> {
    /**
     * Must be set before execute; onPostExecute calls it without a null check.
     */
    public AsyncResponse delegate = null;

    @Override
    protected String doInBackground(Object... params) {
        List<NameValuePair> fields = new ArrayList<>();
        fields.add(new BasicNameValuePair("key", Constants.userCommonScriptKey));
        fields.add(new BasicNameValuePair("p", "contact"));
        // params[0] is not read here; params[1] to params[4] must be Strings in this order, or the
        // cast throws ClassCastException.
        fields.add(new BasicNameValuePair("app_id", (String) params[1]));
        fields.add(new BasicNameValuePair("email", (String) params[2]));
        fields.add(new BasicNameValuePair("name", (String) params[3]));
        fields.add(new BasicNameValuePair("message", (String) params[4]));
        return UserService.post(Constants.userCommon, fields);
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread with the full reply, so the caller splits off the thank-you line
        // itself.
        delegate.processFinish(result);
    }
}
