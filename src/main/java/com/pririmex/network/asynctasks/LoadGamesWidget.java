/*
 * Downloads the schedule file for clubLeagueID through LiveScoresDownload in the background, then
 * calls setupLayout on the LiveGameWidget on the UI thread.
 */
package com.pririmex.network.asynctasks;

import android.os.AsyncTask;

import com.pririmex.network.download.LiveScoresDownload;
import com.pririmex.ui.widget.LiveGameWidget;

public class LoadGamesWidget extends AsyncTask<String, Void, String> {

    private String clubLeagueID = "697";
    private LiveGameWidget liveGameWidget;

    public LoadGamesWidget(LiveGameWidget liveGameWidget) {
        this.liveGameWidget = liveGameWidget;
    }

    @Override
    protected String doInBackground(String... strings) {

        try {
            // The URL is built from fixed path segments plus clubLeagueID and a ".gz" ending. Any
            // exception is only printed, and setupLayout still runs afterwards.
            LiveScoresDownload.downloadData("https://www.sportsdata.example/esports/" + "content/" + "schedule1/" + "schedule_" + clubLeagueID +".gz");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        liveGameWidget.setupLayout();
    }
}
