/*
 * Shows a list of live and upcoming matches that refreshes itself. onResume calls startDownload.
 * On a connected network, startDownload schedules a timer task every 20 seconds, and the task
 * posts prepareData to the main thread. prepareData runs an AsyncTask that fetches the gzipped
 * schedule feed in downloadData and parses it into a map of game type to league id to games. The
 * first result builds a new adapter that addItems fills, and later results go through refreshData
 * and the adapter's refresh. onPause stops the timer, cancels a running fetch, saves the scroll
 * position and drops the adapter, so the first result after resuming rebuilds the list and scrolls
 * back.
 */
package com.pririmex.ui.fragments.predicitions;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Utils;
import com.pririmex.R;
import com.pririmex.models.parsers.ParsePredictionMatches;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Games;
import com.pririmex.models.pojo.TournamentTerms;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.adapters.homematchesadapter.GameLiveItem;
import com.pririmex.ui.adapters.homematchesadapter.GameUpcomingItem;
import com.pririmex.ui.adapters.homematchesadapter.HeaderLUItem;
import com.pririmex.ui.adapters.homematchesadapter.Item;
import com.pririmex.ui.adapters.homematchesadapter.LeagueName;
import com.pririmex.ui.adapters.homematchesadapter.NoGameItem;
import com.pririmex.ui.adapters.homematchesadapter.PredictionMatchesAdapter;
import com.pririmex.util.NetworkConnectionUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

public class LiveMatchesFragment extends Fragment {
    private Context context;
    private RecyclerView matchesList;
    private LinearLayoutManager layoutManager;
    private PredictionMatchesAdapter prediticonAdapter;
    /**
     * Term lookups are read from the application store once, when the fragment object is built, so
     * a later replacement of the map stored under "appTerms" is not picked up by this field.
     */
    private LinkedHashMap<String,AppTerm>appTerms=(LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms");
    LinkedHashMap<String,TournamentTerms>tournamentTerms=(LinkedHashMap<String,TournamentTerms>) MyApplication.getInstance().get("tournamentTerms");
    private TextView loading;
    private Timer timer;
    private Handler handler;
    private TimerTask task;
    private AsyncTask<Void, Void, ?> asyncTask;
    /**
     * Counts the fetches that returned a result. While it is 0, the loading label is shown and the
     * next result creates the adapter instead of refreshing it.
     */
    private int counter=0;
    /**
     * position and offsetTop hold the scroll spot saved in onPause. They are applied when a result
     * arrives after resume and finds no adapter.
     */
    private int position=0;
    private  int offsetTop = 0;
    private FragmentManager fragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_matches, container, false);
        context = view.getContext();
        matchesList = (RecyclerView) view.findViewById(R.id.matches_list);
        loading=(TextView)view.findViewById(R.id.loading);
        if(appTerms!=null) {
            // Falls back to "Loading..." when the term is absent. With no term map at all, the
            // label keeps the layout's own text.
            loading.setText(appTerms.get("loadingPage") != null ? appTerms.get("loadingPage").getTerm() : "Loading...");
        }
        fragmentManager=getActivity().getSupportFragmentManager();
        return view;
    }
    @Override
    public void onStop() {
        super.onStop();
        // Drops the references only. The timer and task were already cancelled in onPause, which
        // runs before onStop.
        timer=null;
        handler=null;
        task=null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling and clearing the timer lets startDownload build a fresh Timer and TimerTask
        // on resume, since a cancelled Timer or TimerTask cannot be scheduled again.
        if(timer!=null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if(task!=null) {
            task.cancel();
        }
        // Only a fetch that is still running is cancelled; a finished one is left as it is.
        if(asyncTask!=null && asyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            asyncTask.cancel(true);
            asyncTask=null;
        }

        if(matchesList!=null) {
            // findFirstCompletelyVisibleItemPosition gives -1 when no row is fully shown.
            // offsetTop is taken only for positions above 0, so at the top of the list or with
            // nothing visible the previous offset stays.
            position = layoutManager.findFirstCompletelyVisibleItemPosition();
            View firstChild =  layoutManager.getChildAt(0);
            if(position>0) {
                offsetTop = firstChild.getTop();
            }
        }
        // With the adapter dropped, the next result after resume takes the rebuild branch in
        // onPostExecute instead of refresh.
        if(prediticonAdapter!=null){
            prediticonAdapter=null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        startDownload();
    }
    public void startDownload()  {
        // A new layout manager is made on each call, so the position saved in onPause is applied
        // later through scrollToPositionWithOffset, not through this manager's own state.
        layoutManager = new LinearLayoutManager(context);
        matchesList.setLayoutManager(layoutManager);

        if (NetworkConnectionUtil.isNetworkConnected(context)) {
            // timer is null on first start and after onPause, so each resume builds a new Timer,
            // Handler and TimerTask. The Handler is bound to the calling thread, which is the main
            // thread when called from onResume.
            if(timer==null) {
                timer = new Timer();
                handler = new Handler();
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the Timer's background thread. Posting through the
                        // handler moves prepareData to the main thread, where the AsyncTask must
                        // be created and started and the views may be touched.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                prepareData();
                            }
                        });
                    }
                };
            }
            // The first fetch runs at once, then every 20000 ms until onPause cancels the timer.
            timer.schedule(task, 0,20000);
        } else {
            // Re-reads the term map from the store rather than using the field, and falls back to
            // a fixed English message.
            LinkedHashMap<String,AppTerm>appTerms=(LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms");
            String noInternet=(appTerms!=null && appTerms.get("noInternet1")!=null)?
                    appTerms.get("noInternet1").getTerm()
                    :"No internet connection...";

            showDefaultNotification(noInternet);
        }
    }
    public void showDefaultNotification(String comment) {
        // The notification view is filled only while it is hidden, so calls made while a message
        // is on screen are dropped. context must be a MainActivity for these casts.
        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);

            Utils.makeNotification(GFMinimalNotificationStyle.DEFAULT, context, comment, (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    ((MainActivity) context).notification, 2000, 500);

            // Hides the view again after 2500 ms, which lets the next call show a message.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    private void prepareData(){
        // The result map is keyed by game type, then by league id, in the order the parser filled
        // it. A null result means the download or the parse failed.
        asyncTask=new AsyncTask<Void, Void, LinkedHashMap<String,LinkedHashMap<String,ArrayList<Games>>>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
               // The loading label appears only before the first successful result; later
               // refreshes run without it.
               if (counter<1){
                   loading.setVisibility(View.VISIBLE);
               }
            }

            @Override
            protected LinkedHashMap<String,LinkedHashMap<String,ArrayList<Games>>> doInBackground(Void... params) {
                LinkedHashMap<String,LinkedHashMap<String,ArrayList<Games>>>gamesList=new LinkedHashMap<>();
                gamesList=downloadData();
                return gamesList;
            }

            @Override
            protected void onPostExecute(LinkedHashMap<String,LinkedHashMap<String,ArrayList<Games>>> gamesList) {
                super.onPostExecute(gamesList);
                // On null the list is left as it was, and before any success the loading label
                // stays on screen.
                if(gamesList!=null) {
                    loading.setVisibility(View.INVISIBLE);
                    // There are three cases. The first result builds and fills a new adapter. A
                    // later result with an adapter present refreshes it. A later result after
                    // onPause dropped the adapter rebuilds it and restores the saved scroll spot.
                    if(counter<1) {
                        Log.i("adapter_matches", "counter<1");
                        prediticonAdapter = new PredictionMatchesAdapter(context,fragmentManager);
                        matchesList.setAdapter(prediticonAdapter);
                        addItems(prediticonAdapter,gamesList);
                        counter++;
                    }else {
                        if (prediticonAdapter != null) {
                            Log.i("adapter_matches", "refresh");
                            prediticonAdapter.refresh(refreshData(gamesList));
                            counter++;
                        } else {
                            Log.i("adapter_matches", "new adapter");
                            prediticonAdapter = new PredictionMatchesAdapter(context,fragmentManager);
                            matchesList.setAdapter(prediticonAdapter);
                            addItems(prediticonAdapter,gamesList);
                            // Scrolls to one row before the saved first fully visible row. With
                            // position 5 and offsetTop 12, row 4 is placed 12 px below the list's
                            // top edge.
                            layoutManager.scrollToPositionWithOffset(position-1, offsetTop);
                        }
                    }
                }
            }
        };
        // THREAD_POOL_EXECUTOR lets fetches run in parallel instead of queueing on AsyncTask's
        // default serial executor.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Builds the same item sequence as addItems, but returns it as a list for the adapter's
     * refresh. For each game type in map order it adds a header only for "liveGames", a no-data
     * row if that type has no leagues, then for each league a name row followed by its games.
     * Example: {liveGames: {L1: [g1, g2]}, upcomingGames: {}} gives header, league L1, live g1,
     * live g2, no-data row.
     */
    private ArrayList<Item>refreshData(LinkedHashMap<String,LinkedHashMap<String,ArrayList<Games>>> gamesList){
        ArrayList<Item>data=new ArrayList<>();
        ArrayList<Games>gamesListLeg;
        LinkedHashMap<String,ArrayList<Games>>leagueGames;
        for(Map.Entry<String,LinkedHashMap<String,ArrayList<Games>>> game:gamesList.entrySet()) {
            String gameType = game.getKey();
            leagueGames = game.getValue();
            if(gameType.equals("liveGames")){
                String liveGames=(appTerms.get("liveGames")!=null)?appTerms.get("liveGames").getTerm():"Live games";
                HeaderLUItem header = new HeaderLUItem(liveGames);
                data.add(header);
            }
            if(leagueGames.size() == 0) {
                NoGameItem noGame = new NoGameItem(appTerms.get("noData") != null ? appTerms.get("noData").getTerm() : "No data available...");
                data.add(noGame);
            }
            for (Map.Entry<String, ArrayList<Games>> entry : leagueGames.entrySet()) {
                String leagueId = entry.getKey();
                // A league id with no entry in tournamentTerms uses the id itself as its name.
                String leagueName = tournamentTerms.get(leagueId) != null ? tournamentTerms.get(leagueId).getTerm() : leagueId;
                LeagueName leagueName_item = new LeagueName(leagueName, leagueId);
                data.add(leagueName_item);
                gamesListLeg = entry.getValue();
                for (int i = 0; i < gamesListLeg.size(); i++) {
                    Games games=gamesListLeg.get(i);
                    // Stamps the resolved league name on the Games object itself, so its game row
                    // can show it.
                    games.setLeagueName(leagueName);
                    // Game types other than "liveGames" and "upcomingGames" still get league rows
                    // but no game rows.
                    if(gameType.equals("liveGames")) {
                        GameLiveItem gameItem = new GameLiveItem(games);
                        data.add(gameItem);
                    }else if(gameType.equals("upcomingGames")){
                        GameUpcomingItem gameItem = new GameUpcomingItem(games);
                        data.add(gameItem);
                    }
                }
            }
        }
        return data;
    }

    /**
     * Fills a newly created adapter item by item, in the same order that refreshData produces.
     */
    private void addItems(PredictionMatchesAdapter prediticonAdapter,LinkedHashMap<String,LinkedHashMap<String,ArrayList<Games>>> gamesList) {
        ArrayList<Games>gamesListLeg;
        LinkedHashMap<String,ArrayList<Games>>leagueGames;
        for(Map.Entry<String,LinkedHashMap<String,ArrayList<Games>>> game:gamesList.entrySet()) {
            String gameType = game.getKey();
            if(gameType.equals("liveGames")){
                String liveGames=(appTerms.get("liveGames")!=null)?appTerms.get("liveGames").getTerm():"Live games";
                HeaderLUItem header = new HeaderLUItem(liveGames);
                prediticonAdapter.addItem(header);
            }
            leagueGames = game.getValue();
            if(leagueGames.size() == 0) {
                NoGameItem noGame = new NoGameItem(appTerms.get("noData") != null ? appTerms.get("noData").getTerm() : "No data available...");
                prediticonAdapter.addItem(noGame);
            }
            for (Map.Entry<String, ArrayList<Games>> entry : leagueGames.entrySet()) {
                String leagueId = entry.getKey();
                String leagueName = tournamentTerms.get(leagueId) != null ? tournamentTerms.get(leagueId).getTerm() : leagueId;
                LeagueName leagueName_item = new LeagueName(leagueName, leagueId);
                prediticonAdapter.addItem(leagueName_item);
                gamesListLeg = entry.getValue();
                for (int i = 0; i < gamesListLeg.size(); i++) {
                    Games games=gamesListLeg.get(i);
                    games.setLeagueName(leagueName);
                    if(gameType.equals("liveGames")) {
                        GameLiveItem gameItem = new GameLiveItem(games);
                        prediticonAdapter.addItem(gameItem);
                    }else if(gameType.equals("upcomingGames")){
                        GameUpcomingItem gameItem = new GameUpcomingItem(games);
                        prediticonAdapter.addItem(gameItem);
                    }
                }
            }
        }
    }

    /**
     * Any failure in connecting, reading, gunzipping or parsing is caught and printed, and null is
     * returned, which onPostExecute treats as no update.
     */
    private LinkedHashMap<String,LinkedHashMap<String,ArrayList<Games>>> downloadData(){
        LinkedHashMap<String,LinkedHashMap<String,ArrayList<Games>>> gamesList=null;
        try {
            URL url = new URL("https://www.esports-feed.example/esports/content/schedule1/schedule_custom_35.gz");
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // A stalled server ends the fetch after these timeouts instead of holding the pool
            // thread indefinitely.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("http.agent", "Unknown");
            urlConnection.setDoInput(true);

            urlConnection.connect();
            StringBuffer response = new StringBuffer();

            InputStream is = urlConnection.getInputStream();
            // The body is gzip-compressed. Its lines are joined without their line breaks before
            // the XML parse.
            BufferedReader br = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));

            String inputLine;

            while ((inputLine = br.readLine()) != null) {
                response.append(inputLine);
            }
            is.close();
            br.close();
            gamesList=new ParsePredictionMatches().parseXml(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gamesList;
    }
}
