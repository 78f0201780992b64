/*
 * Shows a ranking of prediction users with a weekly/monthly toggle, a header row for the current
 * user and an optional club logo. Creating the view wires up the two buttons and, when online,
 * starts a weekly download; each tab click repeats that with its period code, "0" for weekly and
 * "1" for monthly. downloadData runs downloadWeekData on a pooled AsyncTask thread, which fetches
 * the ranking and hands the response to ParseBetRanking. onPostExecute then reads the list and the
 * user's own entry from the MyApplication store under "betuserslist" and "registerBetuser" and
 * rebuilds the adapter and header. Labels and messages come from the "appTerms" map, each with a
 * hard-coded fallback.
 */
package com.pririmex.ui.fragments.predicitions;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.pririmex.R;
import com.pririmex.models.parsers.ParseBetRanking;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.BetUsers;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.adapters.prognosticosrankings.PrognosticosrankingAdapter;
import com.pririmex.util.NetworkConnectionUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The fragment keeps no ranking data of its own: each finished download rebuilds the adapter from
 * the shared application store, so the list always reflects the most recent parse.
 */
public class PredictionsRankingFragment extends Fragment {

    private View view;
    private RecyclerView rankings;
    private Button weekly;
    private Button monthly;
    private Context context;
    private boolean moreDataDownloading = false;
    private int pageId = 0;
    private PrognosticosrankingAdapter mAdapter;
    private AllLinks allLinks;
    /**
     * Checked in onResume; when true, the tab given by isWeekly is reloaded once and the flag is
     * cleared.
     */
    private boolean startThreadAgain = false;
    /**
     * Set only by successful tab clicks and read by onResume to choose which period to reload.
     */
    private boolean isWeekly = false;
    /**
     * Shared message label for no-connection, no-data and no-history texts; it is cleared whenever
     * rows are available to show.
     */
    private TextView noInternet;
    /**
     * Holds only the most recently started download, so onStop can cancel that one task and no
     * earlier ones.
     */
    private AsyncTask<Void, Void, Void> asyncTask;
    private AVLoadingIndicatorView progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_predictions_ranking, container, false);
        // Taken from the inflated view and used for colors, drawables, network checks and the
        // MainActivity cast in noInternetConnection.
        context = view.getContext();

        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.animation);
        progressBar.setVisibility(View.GONE);
        rankings = (RecyclerView) view.findViewById(R.id.ranking);
        weekly = (Button) view.findViewById(R.id.left_button);
        monthly = (Button) view.findViewById(R.id.right_button);
        // Monthly starts with dark text because the first load is the weekly period, so weekly is
        // the selected look at start.
        monthly.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        weekly.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        monthly.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));

        // Read once here; the logo step in onPostExecute calls getClubIcons on it without another
        // lookup.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        // The appTerms map supplies localized button labels; a missing key falls back to the
        // English text.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankWeeks") != null) {
                weekly.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankWeeks").getTerm());
        } else {weekly.setText("Weekly"); }
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankMonth") != null) {
            monthly.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankMonth").getTerm());
        } else {monthly.setText("Monthly"); }

        // Must be found before checkInternet runs, because that method writes to this label.
        noInternet = (TextView) view.findViewById(R.id.no_internet);

        checkInternet();

        // Only attaches click listeners; the initial download has already been started by
        // checkInternet.
        setupThread();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The weekly reload goes through checkInternet so an offline device shows a message
        // instead of starting a download.
        if (startThreadAgain && isWeekly) {
            checkInternet();
            startThreadAgain = false;
        }
        // The monthly reload calls downloadData directly, with no connection check, unlike the
        // weekly branch.
        if (startThreadAgain && !isWeekly) {
            downloadData("1", view);
            startThreadAgain = false;
        }
    }

    /**
     * Despite its name this starts no thread; it installs the tab click handlers, each of which
     * starts a download through downloadData.
     */
    private void setupThread() {
        weekly.setOnClickListener(new View.OnClickListener() {
            // setBackground needs API 16, hence the annotation on both handlers.
            @TargetApi(16)
            @Override
            public void onClick(View v) {
                // When offline, the tab look and isWeekly stay unchanged and only the transient
                // notification is shown.
                if(NetworkConnectionUtil.isNetworkConnected(context)) {
                    isWeekly = true;
                    pageId = 0;
                    weekly.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button));
                    weekly.setTextColor(ContextCompat.getColor(context, R.color.main_white_color));
                    monthly.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button));
                    monthly.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
                    downloadData("0", view);
                } else {
                    noInternetConnection();
                }
            }
        });
        monthly.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = 16)
            @Override
            public void onClick(View v) {
                if (NetworkConnectionUtil.isNetworkConnected(context)) {
                    isWeekly = false;
                    pageId = 0;
                    weekly.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button_white));
                    weekly.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
                    monthly.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button_blue));
                    monthly.setTextColor(ContextCompat.getColor(context, R.color.main_white_color));
                    // Unlike the weekly handler, this one clears the message before downloading so
                    // an old text does not linger during the load.
                    noInternet.setText("");
                    downloadData("1", view);
                } else {
                    noInternetConnection();
                }
            }
        });
    }

    /**
     * Online: starts a weekly download and clears the message. Offline: keeps the label empty if
     * the adapter already has rows, otherwise shows the "noBetsYet" term or a fixed fallback.
     */
    private void checkInternet() {
        if (NetworkConnectionUtil.isNetworkConnected(context)) {

            downloadData("0", view);

            noInternet.setText("");
        } else {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noBetsYet") != null) {
                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                    noInternet.setText("");
            } else
                    noInternet.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noBetsYet").getTerm());
            } else {
                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                    noInternet.setText("");
                } else noInternet.setText("Sin conexión a internet...");
            }
        }
    }

    /**
     * period is passed unchanged to the server; view is the fragment root used to find the header
     * fields after the download.
     */
    private void downloadData(final String period, final View view) {
        asyncTask = new AsyncTask<Void, Void, Void>() {
            // Set when downloadWeekData throws, so onPostExecute can tell a network or parse
            // failure apart from an empty result.
            private boolean failed = false;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                    progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Any exception, including timeouts and a failed connect, is caught here and
                    // becomes failed = true instead of ending the task.
                    downloadWeekData(period);
                } catch (Exception e) {
                    failed = true;
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                progressBar.setVisibility(View.GONE);

                // A one-column grid, which lays the ranking out as a plain vertical list.
                GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);

                // A fresh adapter is built on every success, so switching periods replaces rows
                // rather than appending them.
                if (!failed && MyApplication.getInstance().get("betuserslist") != null) {
                    mAdapter = new PrognosticosrankingAdapter(context, ((ArrayList<BetUsers>) MyApplication.getInstance().get("betuserslist")));
                    rankings.setLayoutManager(mLayoutManager);
                    rankings.setItemAnimator(new DefaultItemAnimator());
                    rankings.setAdapter(mAdapter);
                    // An empty list still gets an adapter; the message then comes from "noBetsYet"
                    // or the fixed fallback.
                    if (((ArrayList<BetUsers>) MyApplication.getInstance().get("betuserslist")).isEmpty()) {
                        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noBetsYet") != null) {
                            if (mAdapter.getItemCount() > 0) {
                                noInternet.setText("");
                            } else
                                noInternet.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noBetsYet").getTerm());
                        } else {
                            if (mAdapter.getItemCount() > 0) {
                                noInternet.setText("");
                            } else noInternet.setText("Sin datos disponibles...");
                        }
                    }
                } else {
                    // On failure the old rows are removed so a stale ranking is not shown under
                    // the error text; a null list without failure keeps the current adapter.
                    if (failed) {
                        rankings.setAdapter(null);
                        mAdapter = null;
                    }
                    // Both the failure case and the missing-list case show the "noBetsHist" term
                    // when present.
                    if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noBetsHist") != null) {
                        noInternet.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noBetsHist").getTerm());
                    } else noInternet.setText("Sin datos disponibles...");
                }

                // Header fields for the current user's own row, looked up in the root view passed
                // to downloadData.
                final TextView rankNumber = (TextView) view.findViewById(R.id.ranking_number);
                final TextView rankName = (TextView) view.findViewById(R.id.name);
                final TextView rankPoints = (TextView) view.findViewById(R.id.points);

                // First fills the header with the raw values; the block below then overwrites each
                // field with its formatted or fallback text.
                if (MyApplication.getInstance().get("registerBetuser") != null) {
                    rankNumber.setText((((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserRank()));
                    rankName.setText((((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserNick()));
                    rankPoints.setText((((BetUsers) MyApplication.getInstance().get("registerBetuser")).getScore()));
                }

                if (MyApplication.getInstance().get("registerBetuser") != null) {
                    // An empty rank shows "-". Otherwise, rank "12" with a rank count of "500"
                    // gives "12 / 500", while rank "12000" shows just "12000".
                    if (!((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserRank().equals(""))
                        // Ranks above 9999 are shown without the total count
                        if (Integer.parseInt(((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserRank()) > 9999) {
                            rankNumber.setText(((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserRank());
                        } else rankNumber.setText(((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserRank() + " / " + ((BetUsers) MyApplication.getInstance().get("registerBetuser")).getRankCount());
                    else
                        rankNumber.setText("-");

                    // Nickname order: the server nick, then the locally stored nickname, then the
                    // "nickNameGuest" term, and finally "Guest".
                    if (!((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserNick().equals(""))
                        rankName.setText(((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserNick());
                    else {
                        if (Settings.getNickName(context) != null) {
                            if (!Settings.getNickName(context).equals(""))
                                rankName.setText(Settings.getNickName(context));
                            else {
                                if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("nickNameGuest") != null)
                                    rankName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("nickNameGuest").getTerm());
                                else rankName.setText("Guest");
                            }
                        } else rankName.setText("Guest");
                    }

                    // An empty score string is shown as "-" rather than a blank field.
                    if (!((BetUsers) MyApplication.getInstance().get("registerBetuser")).getScore().equals(""))
                        rankPoints.setText(((BetUsers) MyApplication.getInstance().get("registerBetuser")).getScore());
                    else
                        rankPoints.setText("-");
                } else {
                    // With no entry for the current user, rank and points show "-" and only the
                    // name is filled in.
                    rankNumber.setText("-");
                    // Unlike the branch above, this one calls isEmpty on the stored nickname
                    // without a null check.
                    if (Settings.getNickName(getContext()).isEmpty()) {
                        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("nickNameGuest") != null)
                            rankName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("nickNameGuest").getTerm());
                        else
                            rankName.setText("Guest");
                    } else
                        rankName.setText(Settings.getNickName(getContext()));
                    rankPoints.setText("-");
                }

                // The logo is only loaded when the club-icons setting is "2" or "3"; otherwise the
                // view keeps whatever the layout gives it.
                final ImageView Logo = (ImageView) view.findViewById(R.id.logo_club);

                // The constant "timestamp" signature gives the image a fixed cache key, and
                // DiskCacheStrategy.SOURCE stores the original downloaded data on disk.
                if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                    Glide.with(context)
                            .load("http://www.service-host.example/esports/content/special/logos/logo_35.png")
                            .placeholder(R.drawable.placeholder_clubs)
                            .error(R.drawable.placeholder_clubs)
                            .signature(new StringSignature("timestamp"))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(Logo);
                }
            }
        };
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // queuing behind them on the serial executor.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onStop() {
        // Only finished or running tasks are cancelled; a task still pending keeps its state. A
        // running task cancelled here gets onCancelled instead of onPostExecute, so the UI is not
        // updated.
        if(asyncTask !=null && (asyncTask.getStatus() == AsyncTask.Status.FINISHED ||
                asyncTask.getStatus() == AsyncTask.Status.RUNNING)) {
            asyncTask.cancel(true);
            asyncTask = null;
        }
        super.onStop();
    }

    /**
     * The week parameter is the period code, "0" or "1", not a week number.
     */
    private void downloadWeekData(String week) throws Exception {
        StringBuffer result = new StringBuffer();

        URL myFileUrl = null;
        // Always asks for page 0 of the chosen period for the user id stored in Settings.
        myFileUrl = new URL("https://www.service-host.example/esports/service/user_common.php?key=YOUR_API_KEY&p=rankpage&app_id=YOUR_APP_ID&user_id=" + Settings.getUserR(context) + "&page=0&period=" + week);
            // getPath leaves out the query string, so only the endpoint path is logged.
            Log.i("url_first_page", myFileUrl.getPath().toString());
        HttpURLConnection con = (HttpURLConnection) myFileUrl.openConnection();
        // A 15 s connect timeout and a 10 s read timeout; if either is exceeded, the exception
        // reaches doInBackground and marks the task as failed.
        con.setReadTimeout(10000);
        con.setConnectTimeout(15000);
        // The parameters travel in the query string; nothing is written to the request body.
        con.setRequestMethod("POST");
        con.setRequestProperty("http.agent", "Unknown");
        con.setDoOutput(true);
        con.setDoInput(true);
        con.connect();

        // On any status other than 200 the buffer stays empty and is still passed to the parser
        // below.
        if (con.getResponseCode() == 200) {
            InputStream in = con.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new BufferedInputStream(in)));
            String inputLine;
            // readLine drops line breaks, so the body is joined into a single line with no
            // separators.
            while ((inputLine = bufferedReader.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();
            bufferedReader.close();
        }
        // The parser is what fills the shared store that onPostExecute reads.
        ParseBetRanking  pr = new ParseBetRanking();
            pr.ParseBetRanking(result, 0);
    }

    /**
     * Assumes the fragment is hosted by MainActivity, since context is cast to it to reach its
     * notification view.
     */
    public void noInternetConnection() {
        ((MainActivity) context).notification.setVisibility(View.VISIBLE);
        GFMinimalNotificationStyle style = GFMinimalNotificationStyle.ERROR;
        String text = "Sin conexión a internet...";
        // The "networkProblem" term replaces the fixed fallback text when it is present.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") != null) {
            text = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm();
        }
        // Height and text size come from values cached in the application store.
        Utils.makeNotification(style, context,
                text,
                (Long) MyApplication.getInstance().get("notificationHeight"),
                (Integer) MyApplication.getInstance().get("textSizeNotification"),
                ((MainActivity) context).notification,
                2000,
                500);
        // Hides the notification view again after 2500 ms on the main thread, since the Handler is
        // bound to the looper of the thread that created it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) context).notification.setVisibility(View.GONE);
            }
        }, 2500);
    }
}
