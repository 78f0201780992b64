/*
 * Shows a centered dialog asking the user to confirm they are over 18, optionally through a birth
 * date picker, and then sends the stored user name to a server in a background task. Only after
 * that call succeeds does it close itself and open one of two follow-up bet dialogs, chosen from
 * flags in the shared AllLinks object. The constructor only stores the game and league data that
 * are later passed on, so showDialog must run before the other methods, because it builds the
 * views they use. It sets the application-wide "gameShowed" flag to true on display; the Back key
 * and the exit arrow set it back to false.
 */
package com.pririmex.fantasygame;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Constants;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.pririmex.R;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Games;
import com.pririmex.models.pojo.TeamTerms;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.util.NetworkConnectionUtil;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.protocol.HTTP;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;

public class Verification18Dialog {

    /**
     * Stays null until showDialog runs, which is why removeDialog checks it before dismissing.
     */
    Dialog dialog = null;
    private MainActivity context;
    /**
     * This field and the game, bet and league fields are not used here; they are passed unchanged
     * to whichever bet dialog opens after verification.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private String leagueName;
    private DatePicker datePicker;
    private Games game;
    private RelativeLayout notification;
    private ImageView exit;
    private String leagueId;
    private int bet;
    private ProgressBar progressBar;
    private AllLinks allLinks;

    public Verification18Dialog(MainActivity context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int bet, String leagueName,
                                String leagueId) {
        this.context = context;
        this.game = game;
        this.teamTerms = teamTerms;
        this.bet = bet;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
        // Read once from the application store; its getBetGameBirthScroll, getDroidRealBet,
        // getActiveRealBetFromDate and getDroidBetPopup strings drive every branch below.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                // The listener returns true for every key, so all key events are consumed; only
                // Back has an effect, dismissing the dialog and clearing "gameShowed".
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                    MyApplication.getInstance().set("gameShowed", false);
                }
                return true;
            }
        });
        dialog.setContentView(R.layout.verification_dialog);
        // A color value of 0 is fully transparent, so only the layout's own drawn shape shows
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        progressBar = (ProgressBar) dialog.findViewById(R.id.animation);
        progressBar.setVisibility(View.GONE);
        notification = (RelativeLayout) dialog.findViewById(R.id.rlSplashScreenMessageNotification);
        exit = (ImageView) dialog.findViewById(R.id.ivArrowStop);
        // Must run after exit is looked up, because it attaches the click listener to that view.
        removeDialogOnClick();
        datePicker = (DatePicker) dialog.findViewById(R.id.date_picker);
        // The date picker is shown only when this flag is exactly "1"; the confirm handler checks
        // the same flag, so a hidden picker is never read.
        if (allLinks.getBetGameBirthScroll().equals("1")) {
            datePicker.setVisibility(View.VISIBLE);
        }
        TextView verificationTitle = (TextView) dialog.findViewById(R.id.verification);
        TextView title18 = (TextView) dialog.findViewById(R.id.verification_txt);
        TextView user_name = (TextView) dialog.findViewById(R.id.user_name);
        user_name.setText(Settings.getName(context));
        // Each text falls back to an English default when the server-supplied term for its key is
        // absent from the "appTerms" map.
        if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("betVerificationTitle") == null) {
            verificationTitle.setText("VERIFICATION");
        } else {
            verificationTitle.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("betVerificationTitle")).getTerm());
        }
        if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("betVerificationText") == null) {
            title18.setText("Are you over 18?");
        } else {
            title18.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("betVerificationText")).getTerm());
        }

        Button confirm = (Button) dialog.findViewById(R.id.confirm_button);
        confirm.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        // Only dims the button; it stays enabled and its click listener always fires.
        confirm.setAlpha(0.3f);
        if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("betConfirm") == null) {
            confirm.setText("CONFIRM");
        } else {
            confirm.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("betConfirm")).getTerm());
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allLinks.getBetGameBirthScroll().equals("1")) {
                    // The chosen date is built at midnight, while the cutoff keeps the current
                    // time of day. A birth date exactly eighteen years before today is therefore
                    // still before the cutoff and passes.
                    Calendar chosenDate = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    Calendar eighteenYearsAgo = new GregorianCalendar();
                    eighteenYearsAgo.add(Calendar.YEAR, -18);
                    if (chosenDate.before(eighteenYearsAgo)) {
                        try {
                            // The same network check and submit path runs whether or not the birth
                            // date check applies; any exception from it is only logged.
                            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                                sendNickName(Settings.getName(context));
                            } else {
                                new NoInternetConnectionDialog(context).showDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An under-age date never reaches the network; the user only gets a timed
                        // notification, and the dialog stays open.
                        if ((LinkedHashMap) MyApplication.getInstance().get("appTerms") != null) {
                            String message = ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("over_18_msg") != null
                                    ? ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("over_18_msg")).getTerm()
                                    : "You must be over 18 to continue!";
                            showNotification(message);
                        }
                    }
                } else {
                    try {
                        if (NetworkConnectionUtil.isNetworkConnected(context)) {
                            sendNickName(Settings.getName(context));
                        } else {
                            new NoInternetConnectionDialog(context).showDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is 85% of the screen width, for example 0.85 × 1080 px = 918 px; the height
        // wraps the content.
        layoutParams.width = (int) ((context.getResources().getDisplayMetrics().widthPixels * 0.85F));
        dialog.show();
        // Attributes are applied after show so they affect the window the dialog has created.
        dialog.getWindow().setAttributes(layoutParams);
        MyApplication.getInstance().set("gameShowed", true);
    }

    private void removeDialogOnClick() {
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDialog();
            }
        });
    }

    /**
     * Can be called from outside; it does nothing if showDialog was never called.
     */
    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            MyApplication.getInstance().set("gameShowed", false);
        }
    }

    private void sendNickName(String nick) throws Exception {
        // The task runs on the thread pool executor, so it does not wait behind other AsyncTasks
        // queued on the default serial executor. Each confirm click starts a new request.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the UI thread before the request starts; every outcome in onPostExecute
                // hides the bar again.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected String doInBackground(Void... params) {
                HttpURLConnection client = null;
                try {
                    URL url = new URL(Constants.userCommon);
                    client = (HttpURLConnection) url.openConnection();
                    // The read timeout is 10 s and the connect timeout 15 s; either one ends in
                    // the catch block and an empty result.
                    client.setReadTimeout(10000);
                    client.setConnectTimeout(15000);
                    client.setRequestMethod("POST");
                    client.setRequestProperty("http.agent", "Unknown");
                    client.setDoOutput(true);
                    client.setDoInput(true);
                    // The fields are form-encoded as UTF-8 and written as the POST body. The
                    // "nick" field carries the value the caller passes in, which here is
                    // Settings.getName.
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    nameValuePairs.add(new BasicNameValuePair("key", Constants.userCommonScriptKey));
                    nameValuePairs.add(new BasicNameValuePair("p", "usernick"));
                    nameValuePairs.add(new BasicNameValuePair("app_id", "35"));
                    nameValuePairs.add(new BasicNameValuePair("user_id", Settings.getUserR(context)));
                    nameValuePairs.add(new BasicNameValuePair("nick", nick));

                    // The connection is opened before the body is written; getOutputStream then
                    // sends the encoded form on it.
                    client.connect();
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
                    OutputStream os = client.getOutputStream();
                    formEntity.writeTo(os);
                    os.flush();
                    StringBuffer strBuffer = new StringBuffer();
                    String line;
                    InputStream is = client.getInputStream();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                    // Lines are joined without separators, so a reply of "OK" followed by a
                    // newline becomes exactly "OK" and still matches in onPostExecute.
                    while ((line = rd.readLine()) != null) {
                        strBuffer.append(line);
                    }
                    is.close();
                    client.disconnect();
                    return strBuffer.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Any failure, including a connect, write or read error, reaches this return, so
                // onPostExecute sees "" and takes the error branch.
                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // Only the exact body "OK" counts as success. On any other reply, or the ""
                // returned after an exception, the progress bar is hidden, an error message is
                // shown and the dialog stays open.
                if (result.equals("OK")) {
                    // Stores the sent name as the nickname only after the server replies "OK".
                    Settings.setNickName(context, nick);
                    progressBar.setVisibility(View.GONE);
                    dialog.dismiss();
                    // If this flag is neither "1" nor "0", the verification dialog still closes
                    // but no bet dialog opens.
                    if (allLinks.getDroidRealBet().equals("1")) {
                        SimpleDateFormat dt = new SimpleDateFormat(
                                "yyyy-MM-dd");
                        Date d1 = new Date();
                        Calendar c = Calendar.getInstance();
                        Date d2 = new Date();
                        // Starts as d1, the time taken just before d2, and keeps that value if
                        // parsing the configured date fails.
                        Date realBetActive = d1;
                        try {
                            realBetActive = dt.parse(allLinks.getActiveRealBetFromDate());
                        } catch (Exception e) {
                        }

                        // An empty activation date skips the date test. Otherwise a bet dialog
                        // opens only once the current time is after the parsed "yyyy-MM-dd" date,
                        // which is read as midnight at its start; before that, nothing opens.
                        if (allLinks.getActiveRealBetFromDate().equals("")||d2.after(realBetActive)) {
                            // "1" and "0" pick a dialog directly; any other value is a bet-count threshold
                            if (allLinks.getDroidBetPopup().equals("1")) {
                                new GameBetDialog(context, game, teamTerms, bet, leagueName, leagueId).showDialog();
                            } else if (allLinks.getDroidBetPopup().equals("0")) {
                                new PlaceBetDialog(context, game, teamTerms, bet, leagueName, leagueId).showDialog();
                            } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.pririmex.settings.Settings.getNUmberUserBets(context))) {
                                new GameBetDialog(context, game, teamTerms, bet, leagueName, leagueId).showDialog();
                            } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.pririmex.settings.Settings.getNUmberUserBets(context))) {
                                new PlaceBetDialog(context, game, teamTerms, bet, leagueName, leagueId).showDialog();
                            }
                        }
                    } else if (allLinks.getDroidRealBet().equals("0")) {
                        new PlaceBetDialog(context, game, teamTerms, bet, leagueName, leagueId).showDialog();
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    showNotification("Something went wrong, please try again.");
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Called on the UI thread, from a click handler or from onPostExecute, so the Handler posts
     * the hide back to that thread.
     */
    private void showNotification(String message) {
        notification.setVisibility(View.VISIBLE);
        // The notification height and text size are read from the application store and cast
        // directly to Long and Integer.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notification.setVisibility(View.GONE);
            }
        }, 2500);
    }
}
