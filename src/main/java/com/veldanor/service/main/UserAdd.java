package com.veldanor.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.pririmex.fantasygame.AsyncResponse;
import com.veldanor.service.settings.Constants;
import com.veldanor.service.settings.Settings;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this install with the user service and stores what it answers.
 * <p>
 * Params: Context, app id, language, advertising id.
 * <p>
 * Request: POST Constants.userLogin with key=Constants.userLoginScriptKey, action=adduser,
 * app_id, user_d (Settings.getUserD, "0" before the first reply), device_id (Settings.getDeviceId,
 * "0" before the first reply), local_language, advertising_id.
 * <p>
 * Reply: "OK\n&lt;user_d&gt;\n&lt;device_id&gt;\n&lt;number_of_pages: 1 or 2&gt;", stored in
 * Settings, after which the delegate gets "OK"; otherwise one line of error text, handed on as it
 * is.
 */
public class UserAdd extends AsyncTask<Object, Void, String> {
    public AsyncResponse delegate = null;

    @Override
    protected String doInBackground(Object... params) {
        Context context = (Context) params[0];
        List<NameValuePair> fields = new ArrayList<>();
        fields.add(new BasicNameValuePair("key", Constants.userLoginScriptKey));
        fields.add(new BasicNameValuePair("action", "adduser"));
        fields.add(new BasicNameValuePair("app_id", (String) params[1]));
        // Before the first successful reply both ids are "0"; after one they carry what that reply
        // stored.
        fields.add(new BasicNameValuePair("user_d", Settings.getUserD(context)));
        fields.add(new BasicNameValuePair("device_id", Settings.getDeviceId(context)));
        fields.add(new BasicNameValuePair("local_language", (String) params[2]));
        fields.add(new BasicNameValuePair("advertising_id", (String) params[3]));
        String reply = UserService.post(Constants.userLogin, fields);
        // UserService trims the reply, so a trailing line break does not add an empty fifth line.
        String[] lines = reply.split("\n");
        // Needs exactly four lines with "OK" first; "OK" alone, extra lines or an error leave
        // Settings untouched and go to the delegate unchanged.
        if (lines.length == 4 && lines[0].equals("OK")) {
            // Stored before returning, and commit() writes at once, so the ids are saved when the
            // delegate gets "OK".
            Settings.setUserD(context, lines[1]);
            Settings.setDeviceId(context, lines[2]);
            Settings.setSignUpPages(context, lines[3]);
            return "OK";
        }
        return reply;
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }
}
