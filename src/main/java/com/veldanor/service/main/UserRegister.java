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
 * Creates an e-mail account with the user service.
 * <p>
 * Params: Context, app id, email, password, last name, first name, mobile phone, city, address 1,
 * address 2, province, country, language, zip (the one-page form sends "" from city to country,
 * and both forms send "" as zip).
 * <p>
 * Request: POST Constants.userLogin with key=Constants.userLoginScriptKey, action=register,
 * app_id, user_d, device_id (from Settings), email, password, lastname, firstname, mobile, city,
 * address1, address2, province, country, local_language, zip.
 * <p>
 * Reply: "OK\n&lt;message shown on the login screen&gt;", or one line of error text.
 */
public class UserRegister extends AsyncTask<Object, Void, String> {
    public AsyncResponse delegate = null;

    @Override
    protected String doInBackground(Object... params) {
        // params[0] must be a Context; it is used only to read the stored ids.
        Context context = (Context) params[0];
        List<NameValuePair> fields = new ArrayList<>();
        fields.add(new BasicNameValuePair("key", Constants.userLoginScriptKey));
        fields.add(new BasicNameValuePair("action", "register"));
        fields.add(new BasicNameValuePair("app_id", (String) params[1]));
        // Read from Settings at run time; before UserAdd has succeeded both ids go out as "0".
        fields.add(new BasicNameValuePair("user_d", Settings.getUserD(context)));
        fields.add(new BasicNameValuePair("device_id", Settings.getDeviceId(context)));
        // params[2] to params[13] must all be Strings in exactly this order; adding a field shifts
        // every later index for all callers.
        fields.add(new BasicNameValuePair("email", (String) params[2]));
        fields.add(new BasicNameValuePair("password", (String) params[3]));
        fields.add(new BasicNameValuePair("lastname", (String) params[4]));
        fields.add(new BasicNameValuePair("firstname", (String) params[5]));
        fields.add(new BasicNameValuePair("mobile", (String) params[6]));
        fields.add(new BasicNameValuePair("city", (String) params[7]));
        fields.add(new BasicNameValuePair("address1", (String) params[8]));
        fields.add(new BasicNameValuePair("address2", (String) params[9]));
        fields.add(new BasicNameValuePair("province", (String) params[10]));
        fields.add(new BasicNameValuePair("country", (String) params[11]));
        fields.add(new BasicNameValuePair("local_language", (String) params[12]));
        // The fields go out in the order they are added here.
        fields.add(new BasicNameValuePair("zip", (String) params[13]));
        return UserService.post(Constants.userLogin, fields);
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }
}
