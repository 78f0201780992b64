package com.pririmex.network.download;

import com.pririmex.models.parsers.ParseLiveScores;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.util.FileStreamingUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * Downloads a gzipped schedule feed and hands it to ParseLiveScores, which publishes
 * "historyGames" and the widget's live games. Nothing is returned.
 */
public class LiveScoresDownload {

    public static void downloadData(String url) throws Exception {
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
        // Timeouts are in milliseconds: 10 s to wait for data, 15 s to connect.
        urlConnection.setReadTimeout(10000);
        urlConnection.setConnectTimeout(15000);
        urlConnection.setRequestMethod("GET");
        urlConnection.setRequestProperty("http.agent", "Unknown");
        urlConnection.setDoInput(true);
        urlConnection.connect();

        StringBuffer response = new StringBuffer();
        InputStream is = urlConnection.getInputStream();
        // The body must be gzip; a plain response makes GZIPInputStream throw before any line is
        // read.
        BufferedReader br = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));
        // readLine drops the line breaks, so the parser gets the whole feed joined on one line.
        for (String inputLine; (inputLine = br.readLine()) != null; ) {
            response.append(inputLine);
        }
        is.close();
        br.close();

        // The widget may run in a process where the app has not loaded the terms: the parser then
        // reads the team terms the app last saved.
        MyApplication app = MyApplication.getInstance();
        if (app.get(SingletoneMapKeys.teamTerms) == null) {
            app.set(SingletoneMapKeys.teamTerms, FileStreamingUtil.getTeamTerms(app));
        }
        // Runs only after the terms above are in place, since the parser reads them.
        new ParseLiveScores().ParseScores(response);
    }
}
