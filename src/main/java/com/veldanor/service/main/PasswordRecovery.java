package com.veldanor.service.main;

import android.os.AsyncTask;

import com.pririmex.fantasygame.AsyncResponse;
import com.veldanor.service.settings.Constants;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user service to mail a password reset.
 * <p>
 * Params: Context, app id, email, language.
 * <p>
 * Request: POST Constants.userLogin with key=Constants.userLoginScriptKey, action=recovery,
 * app_id, email, local_language.
 * <p>
 * Reply: "OK\n&lt;message shown on the login screen&gt;", or one line of error text.
 */
public class PasswordRecovery extends AsyncTask<Object, Void, String> {
    /**
     * Must be set before execute; onPostExecute calls it without a null check.
     */
    public AsyncResponse delegate = null;

    @Override
    protected String doInBackground(Object... params) {
        List<NameValuePair> fields = new ArrayList<>();
        fields.add(new BasicNameValuePair("key", Constants.userLoginScriptKey));
        fields.add(new BasicNameValuePair("action", "recovery"));
        // params[0] is not read here; params[1] to params[3] must be Strings, or the cast throws
        // ClassCastException.
        fields.add(new BasicNameValuePair("app_id", (String) params[1]));
        fields.add(new BasicNameValuePair("email", (String) params[2]));
        fields.add(new BasicNameValuePair("local_language", (String) params[3]));
        return UserService.post(Constants.userLogin, fields);
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread with the reply as received, its line break included.
        delegate.processFinish(result);
    }
}
