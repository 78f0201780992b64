package com.veldanor.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.veldanor.service.settings.Constants;
import com.veldanor.service.settings.Settings;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the push token of this install and whether notifications are on.
 * <p>
 * Request: POST Constants.userCommon with key=Constants.userCommonScriptKey, p=pushtoken, app_id,
 * user_id (Settings.getUserR, "0" for a guest), user_d (Settings.getUserD), token, push_state
 * ("7" notifications on, "0" off).
 * <p>
 * Reply: "OK", or one line of error text.
 */
public class SendToken extends AsyncTask<Object, Void, String> {
    /**
     * Must be set before execute; onPostExecute calls it without a null check.
     */
    public AsyncResponsePush asyncResponsePush = null;

    private Context context;
    private String appId, token, pushState;

    /**
     * Every value is fixed here; any params passed to execute are ignored.
     */
    public SendToken(Context context, String appId, String token, String pushState) {
        this.context = context;
        this.appId = appId;
        this.token = token;
        this.pushState = pushState;
    }

    @Override
    protected String doInBackground(Object... params) {
        List<NameValuePair> fields = new ArrayList<>();
        fields.add(new BasicNameValuePair("key", Constants.userCommonScriptKey));
        fields.add(new BasicNameValuePair("p", "pushtoken"));
        fields.add(new BasicNameValuePair("app_id", appId));
        // Read in the background each time the task runs, so a login stored before execute is
        // sent.
        fields.add(new BasicNameValuePair("user_id", Settings.getUserR(context)));
        fields.add(new BasicNameValuePair("user_d", Settings.getUserD(context)));
        fields.add(new BasicNameValuePair("token", token));
        // Sent exactly as given; nothing here checks it against "7" or "0".
        fields.add(new BasicNameValuePair("push_state", pushState));
        return UserService.post(Constants.userCommon, fields);
    }

    @Override
    protected void onPostExecute(String result) {
        asyncResponsePush.beginPushResponse(result);
    }
}
