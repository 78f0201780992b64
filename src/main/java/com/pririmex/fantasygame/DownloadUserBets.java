/*
 * Background task that posts a "userbets" request for the current user to the common user
 * endpoint, reads the whole reply and passes it to ParseUserBets on the worker thread. Back on the
 * UI thread it refreshes the home header when that fragment is current. When the shared links
 * enable the bet game, it then shows a BetResultDialog if stored counts allow it and a
 * BonusAwardDialog if a nonzero bonus is stored, resetting the bonus to 0 so it is shown once. The
 * bonus path requires the context to be a MainActivity.
 */
package com.pririmex.fantasygame;

import android.content.Context;
import android.os.AsyncTask;

import com.veldanor.service.settings.Constants;
import com.pririmex.models.parsers.ParseUserBets;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.settings.Settings;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.fragments.home_swipe.NewsHomeFragment;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadUserBets extends AsyncTask<Object, String, String> {
    private Context context;
    private AllLinks allLinks;
    /**
     * Public so the created result dialog can be reached; onCancelled dismisses it.
     */
    public BetResultDialog betResultDialog;
    private BonusAwardDialog bonusAwardDialog;

    public DownloadUserBets(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(Object... params) {
        // Returns the reply body or "Error"; onPostExecute does not branch on this value and reads
        // Settings instead.
        return getUserBetData();
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls onPostExecute only for tasks that were not cancelled, so the cleared
        // context is not used after this.
        context = null;
        super.onCancelled();
        if(betResultDialog != null)
            betResultDialog.dismis();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
         // The header refresh runs whatever the result, including "Error".
         if(MyApplication.getInstance().get("fragment") instanceof NewsHomeFragment){
            ((NewsHomeFragment)MyApplication.getInstance().get("fragment")).refreshHeader();
         }
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

                // A result dialog needs the stored won or draw count to be non-empty and at least
                // one of won, lost and draw to differ from "0"; the bonus check runs
                // independently, so both dialogs can appear together.
                if (allLinks.getDroidBetGameEnabled().equals("1")) {
                    // bet game
                    if ((!Settings.getUserWonGames(context).equals("") || !Settings.getUserDrawGames(context).equals("") || !Settings.getUserWonGames(context).equals("")) && ((!Settings.getUserWonGames(context).equals("0") || !Settings.getUserLostGames(context).equals("0") || !Settings.getUserDrawGames(context).equals("0")))) {
                        // we have userbet info
                        betResultDialog = new BetResultDialog(context);
                        betResultDialog.showDialog();
                    }
                    if (Settings.getBonusAmount(context) != 0) {
                        bonusAwardDialog = new BonusAwardDialog((MainActivity) context);
                        bonusAwardDialog.showDialog();
                        // Resetting to 0 after showing keeps the next run from showing the same
                        // bonus again.
                        Settings.setBonusAmount(context,0);
                    }
                }
    }
    /*********************  Download info from server ***********************/
    private String getUserBetData() {
        URL url;
        HttpURLConnection urlConnection;
        // Stays "Error" unless the full read and parse succeed; the catch sets it again.
        String result = "Error";

        try {

            url = new URL(Constants.userCommon);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Read timeout 10 s, connect timeout 15 s, in milliseconds.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("http.agent", "Unknown");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", Constants.userCommonScriptKey));

            params.add(new BasicNameValuePair("p", "userbets"));
            params.add(new BasicNameValuePair("app_id", "35"));
            params.add(new BasicNameValuePair("user_id", com.veldanor.service.settings.Settings.getUserR(context)));
            urlConnection.connect();

            // The four parameters are sent as a UTF-8 form-encoded POST body.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            OutputStream output = urlConnection.getOutputStream();
            entity.writeTo(output);
            output.flush();

            InputStream in;
            BufferedReader buffered;
            StringBuffer result1 = new StringBuffer();
            in = urlConnection.getInputStream();
            buffered = new BufferedReader(new InputStreamReader(in));

            String inputLine;

            // readLine drops line breaks, so the stored reply is all lines joined with no
            // separators.
            while ((inputLine = buffered.readLine()) != null) {
                result1.append(inputLine);
            }

            in.close();
            urlConnection.disconnect();
            result = result1.toString();

            // Parsing runs here on the background thread, before onPostExecute; an exception
            // thrown while parsing is caught below and turns the result into "Error".
            ParseUserBets parseUserBets = new ParseUserBets();
            parseUserBets.ParseUserBets(result1, context);

        } catch (Exception e) {
            e.printStackTrace();
            result = "Error";
        }

        return result;
    }

}
