/*
 * Downloads a gzip-compressed schedule file for the current home-match tournament and hands its
 * text to ParseHomeMatchOdds, which consumes it. The tournament id comes from the AllLinks object
 * kept in MyApplication under "allLinks", so that must be loaded before this is called. Nothing is
 * returned; results live wherever the parser stores them.
 */
package com.pririmex.network.download;

import android.util.Log;

import com.pririmex.models.parsers.ParseHomeMatchOdds;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.storage.MyApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

public class DownloadOdds {

    /**
     * Set only when the host cannot be resolved; other failures leave it unchanged.
     */
    private String errorResponse;

    public void downloadHomeMatchOdds(){
        try {

            // The file name embeds the tournament id, e.g. id 42 gives schedule_42.gz.
            URL url= new URL("https://www.sportsfeed.example/esports/content/schedule1/schedule_" + ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId() + ".gz");
            HttpURLConnection conn =(HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000 /*milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds*/);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("http.agent", "Unknown");
            // The response code is not checked; an error status makes getInputStream throw, which
            // lands in the catch below.
            conn.setDoInput(true);
            conn.connect();

            StringBuffer ahaar = new StringBuffer();

            InputStream in = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(in)));
            // readLine drops line breaks, so the parser receives all lines joined into one string.
            for (String temp; (temp = reader.readLine()) != null; ) {
                ahaar.append(temp);
            }

            in.close();
            reader.close();

            ParseHomeMatchOdds parser = new ParseHomeMatchOdds();
            parser.ParseHomeMatchOdds(ahaar);

        } catch (Exception e) {
            e.printStackTrace();

            if(e instanceof UnknownHostException)
            {
                Log.e("OddsErr", e.getMessage());
                errorResponse = "Check your internet connection";
            }
        }
    }
}
