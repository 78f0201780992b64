/*
 * Fetches HTML for the URL passed as the first execute argument and hands it to
 * HomeScreenDetailsFragment.showContetnt on the UI thread.
 */
package com.pririmex.network.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.pririmex.network.download.DownloadHtmlData;
import com.pririmex.ui.fragments.HomeScreenDetailsFragment;

import java.io.IOException;

public class HtmlDataAsync extends AsyncTask<String, Void, String>{

    String html;
    DownloadHtmlData downloadHtmlData = new DownloadHtmlData();

    private HomeScreenDetailsFragment homeScreenDetailsFragment;

    public HtmlDataAsync(HomeScreenDetailsFragment homeScreenDetailsFragment) {
        this.homeScreenDetailsFragment = homeScreenDetailsFragment;
    }

    @Override
    protected String doInBackground(String... strings){
        // On an IOException html stays null, and onPostExecute still passes that null to the
        // fragment.
        try {
            html = downloadHtmlData.getHtml(strings[0]);
            Log.d("", "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        homeScreenDetailsFragment.showContetnt(html);
    }
}
