/*
 * Shows the live scores for one league, which is passed in through the "link", "league_name" and
 * "league_id" arguments. onResume builds the adapter from the "historyGames" list in the
 * application store and either restores the saved scroll state or scrolls to the first game
 * flagged 1 or 2. It also schedules loadDataLive every 20 seconds after a 15 second delay. Each
 * run downloads the gzipped feed at the link and hands it to ParseLiveScores. onPostExecute then
 * re-reads "historyGames", keeps the games with a non-zero flag, writes that list back and
 * refreshes the adapter. onPause stops the timer, saves the scroll state, drops the adapter and
 * clears the keep-screen-on flag set in onResume.
 */
package com.pririmex.ui.fragments.predicitions;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorberel.settings.Util;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.pririmex.R;
import com.pririmex.models.parsers.ParseLiveScores;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Games;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.adapters.base.LinearLayoutManagerSmothScroll;
import com.pririmex.ui.adapters.liveScoreDetails.GridLayoutSmoothScroll;
import com.pririmex.ui.adapters.liveScoreDetails.LiveScoresDetailsAdapter;
import com.pririmex.ui.fragments.base.BaseFragmentRecViewAnimation;
import com.pririmex.util.NetworkConnectionUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

public class LiveScoresPredictionDetailsFragment extends BaseFragmentRecViewAnimation {
    private String Url;
    private String leagueName, leagueId;
    private Context context;

    @BindView(R.id.tvTitle)
    TextView header;
    @BindView(R.id.animation)
    AVLoadingIndicatorView animation;
    @BindView(R.id.rlSplashScreenMessageNotification)
    RelativeLayout rlSplashScreenMessageNotification;


    private LiveScoresDetailsAdapter liveScoresDetailsAdapter;
    @BindView(R.id.livescoredetails)
    RecyclerView mRecyclerView;
    private Timer timer;
    private Handler handler;
    private TimerTask task;

    /**
     * Raised each time onResume builds an adapter. While it is still 0, a fetch shows the loading
     * animation.
     */
    private int loadData = 0;
    ArrayList<Games> gamesListAll;
    ArrayList<Games> upcomingMatches;
    private loadDataLive load;

    private View view;
    private FragmentManager fragmentManager;
    /**
     * Layout state saved in onPause and applied to the new grid layout manager on the next
     * onResume.
     */
    private Parcelable state;
    /**
     * Index of the row to scroll to once the adapter is built.
     */
    private int counter = 0;
    private LinearLayoutManagerSmothScroll layoutManager;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_scores_details, container, false);

        ButterKnife.bind(this, view);
        // "appTerms" must be set in the store before the view is created. "menuLive" falls back to
        // "LIVE SCORES".
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        String menuLive = (appTerms.get("menuLive") != null) ? appTerms.get("menuLive").getTerm() : "LIVE SCORES";
        header.setText(menuLive);
        animation.setVisibility(View.GONE);
        counter = 0;
        layoutManager = new LinearLayoutManagerSmothScroll(view.getContext(), LinearLayoutManager.VERTICAL, false);
        fragmentManager = getFragmentManager();
        Bundle bundle = getArguments();
        // All three arguments are read with no default, so the fragment must be created with an
        // argument bundle.
        Url = bundle.getString("link");
        leagueName = bundle.getString("league_name");
        leagueId = bundle.getString("league_id");
        context = view.getContext();
        // Registers this fragment and the adapter field in the application store; the adapter is
        // still null on first creation. onResume replaces the adapter entry once the adapter
        // exists.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", liveScoresDetailsAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (context != null) {
            gamesListAll = (ArrayList<Games>) MyApplication.getInstance().get("historyGames");
            // The adapter is built even when "historyGames" holds no games yet, so that the
            // games a later download brings are shown. That key must be set before the fragment
            // resumes.
            if (liveScoresDetailsAdapter == null) {
                Log.i("download","first_time");

                GridLayoutManager mLayoutManager = new GridLayoutSmoothScroll(view.getContext(), 1);
                // onPause nulls the adapter, so this branch runs on every resume, not only the
                // first, and rebuilds the list from the stored games.
                liveScoresDetailsAdapter = new LiveScoresDetailsAdapter(view.getContext(), mLayoutManager, fragmentManager, gamesListAll, leagueName, animateRecyclerView);
                MyApplication.getInstance().set("adapter", liveScoresDetailsAdapter);

                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setAdapter(liveScoresDetailsAdapter);

                // position of the first game flagged 1 or 2
                for (int i = 0; i < gamesListAll.size(); i++) {
                    // Example: flags [0, 0, 2, 1] stop the loop at index 2. If no game is flagged
                    // 1 or 2, counter keeps its value, which is 0 after onCreateView.
                    if (gamesListAll.get(i).getFlag() == 1) {

                        counter = i;
                        break;
                    } else if (gamesListAll.get(i).getFlag() == 2) {
                        counter = i;
                        break;
                    }
                }
                loadData = loadData + 1;
                // Saved state takes precedence over the flagged-game scroll. Otherwise the smooth
                // scroll runs 200 ms after the adapter is attached.
                if (state != null) {
                    mLayoutManager.onRestoreInstanceState(state);
                } else {

                    new Handler().postDelayed(() -> {
                        mRecyclerView.smoothScrollToPosition(counter);
                    }, 200);
                }

            }
        }
        // timer is null on first resume and after onPause, so a new Timer and TimerTask are built
        // each time. The first fetch comes 15 s after resume, then one every 20 s.
        if (NetworkConnectionUtil.isNetworkConnected(context)) {
            if (timer == null) {
                timer = new Timer();
                handler = new Handler();
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // The task body is posted to the main thread, where the AsyncTask must be
                        // started. The network is checked again at each tick, so ticks that find
                        // no connection start no fetch.
                        handler.post(() -> {
                            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                                load = new loadDataLive();
                                load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Url);

                            }

                        });

                    }
                };
            }
            timer.schedule(task, 15000, 20000);
        } else {
            // With no network at resume, nothing is scheduled. The error text uses the
            // "networkProblem" term, which must exist in the term map.
            animation.setVisibility(View.GONE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
        }
        MyApplication.getInstance().set("fragment", this);
        // Keeps the screen on while the fragment is resumed; onPause clears the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Logged-in users are always reported with Settings.getUserR. Other users are reported
        // only when the stored "redownloadData" value is false, and that key must hold a Boolean
        // because it is unboxed here.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "35", Settings.getUserR(context), "5001");
        } else {
            if ((boolean) MyApplication.getInstance().get("redownloadData") == false) {
                Util.collectUserStats(context, "35", Settings.getUserD(context), "5001");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (task != null) {
            task.cancel();
        }
        if (layoutManager != null) {
            state = layoutManager.onSaveInstanceState();
        }
        // Dropping the adapter stops onPostExecute from refreshing the list until onResume builds
        // a new one.
        if (liveScoresDetailsAdapter != null) {
            liveScoresDetailsAdapter = null;
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Returns nothing. The response goes to ParseLiveScores, and onPostExecute afterwards takes
     * the list from the store.
     */
    private void downloadData(String url) throws Exception {
        URL newurl = new URL(url);
        HttpURLConnection urlConnection = (HttpURLConnection) newurl.openConnection();
        urlConnection.setReadTimeout(10000);
        urlConnection.setConnectTimeout(15000);
        urlConnection.setRequestMethod("GET");
        urlConnection.setRequestProperty("http.agent", "Unknown");
        urlConnection.setDoInput(true);

        urlConnection.connect();
        StringBuffer response = new StringBuffer();

        InputStream is = urlConnection.getInputStream();
        // The body is gunzipped and its lines are joined without line breaks.
        BufferedReader br = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));

        String inputLine;

        while ((inputLine = br.readLine()) != null) {
            response.append(inputLine);
        }
        is.close();
        br.close();

        ParseLiveScores parseLiveScores = new ParseLiveScores();
        parseLiveScores.ParseScores(response);

    }

    /**
     * Runs one download on a pool thread. doInBackground always returns null, and a failed
     * download is only printed, after which onPostExecute still reads the stored list.
     */
    private class loadDataLive extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadData == 0) {
                animation.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                downloadData(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            gamesListAll = (ArrayList<Games>) MyApplication.getInstance().get("historyGames");
            upcomingMatches = new ArrayList<Games>();
            // Example: a stored list with flags [0, 1, 2, 0] becomes the two games flagged 1 and
            // 2. That list replaces "historyGames" and is passed to the adapter attached to the
            // RecyclerView. An empty stored list leaves both the animation and the list unchanged.
            if (gamesListAll.size() > 0) {
                animation.setVisibility(View.GONE);
                // The list is refreshed only while an adapter exists, that is, between onResume
                // and onPause.
                if (liveScoresDetailsAdapter != null) {

                    if (gamesListAll.size() > 0) {
                        try {
                            for (int i = 0; i < ((ArrayList<Games>) MyApplication.getInstance().get("historyGames")).size(); i++) {
                                if (((ArrayList<Games>) MyApplication.getInstance().get("historyGames")).get(i).getFlag() != 0) {
                                    upcomingMatches.add(((ArrayList<Games>) MyApplication.getInstance().get("historyGames")).get(i));
                                }
                            }
                            MyApplication.getInstance().set("historyGames", upcomingMatches);
                            ((LiveScoresDetailsAdapter) mRecyclerView.getAdapter()).refreshList(upcomingMatches);
                            Log.i("redownload","redownload_succes");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

        }
    }
}
