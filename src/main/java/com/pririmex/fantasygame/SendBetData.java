/*
 * Posts one bet to the server on a background thread and hands the raw response text to a delegate
 * on the UI thread. The constructor stores the match and bet fields, and doInBackground ignores
 * its arguments and calls sendData(). onPostExecute then passes the returned string to
 * delegate.processFinish.
 */
package com.pririmex.fantasygame;

import android.content.Context;
import android.os.AsyncTask;

import com.veldanor.service.settings.Constants;
import com.veldanor.service.settings.Settings;

import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class SendBetData extends AsyncTask<Object, String, String> {
    /**
     * Must be set before execute(), since onPostExecute calls it without a null check.
     */
    public AsyncResponse delegate = null;

    private Context context;
    private String matchId, betAmount, betOdd, betValue;

    /**
     * The arguments come in the order value, odd, amount, which differs from the field declaration
     * order; each is sent as given.
     */
    public SendBetData(Context context, String matchId, String betValue, String betOdd, String betAmount) {
        this.context = context;
        this.matchId = matchId;
        this.betValue = betValue;
        this.betOdd = betOdd;
        this.betAmount = betAmount;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected String doInBackground(Object... params) {
        return this.sendData();
    }

    protected void onPostExecute(String result) {
        this.delegate.processFinish(result);
    }

    private String sendData() {
        // Stays "Error" if any step throws, so on failure a caller receives that literal string
        // rather than an exception.
        String result = "Error";
        try {
            URL url = new URL(Constants.userCommon);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("http.agent", "Unknown");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // Form fields are the fixed script key, action "placebet", app id "35", the stored
            // user id and the four bet values, URL-encoded as UTF-8.
            ArrayList params = new ArrayList();
            params.add(new BasicNameValuePair("key", Constants.userCommonScriptKey));
            params.add(new BasicNameValuePair("p", "placebet"));
            params.add(new BasicNameValuePair("app_id", "35"));
            params.add(new BasicNameValuePair("user_id", Settings.getUserR(this.context)));
            params.add(new BasicNameValuePair("match_id", this.matchId));
            params.add(new BasicNameValuePair("bet_value", this.betValue));
            params.add(new BasicNameValuePair("bet_odd", this.betOdd));
            params.add(new BasicNameValuePair("bet_amount", this.betAmount));
            connection.connect();
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            OutputStream outputStream = connection.getOutputStream();
            entity.writeTo(outputStream);
            outputStream.flush();
            StringBuffer buffer = new StringBuffer();
            InputStream inputStream = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            // readLine drops line breaks, so a multi-line response is returned joined into one
            // string, e.g. "a\nb" becomes "ab".
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }

            inputStream.close();
            connection.disconnect();
            result = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
