/*
 * Fetches the main data file, gunzips it and returns its text as one StringBuffer with line breaks
 * removed. The buffer is empty when the server answers anything other than 200 or when any
 * exception occurs, so callers must treat empty as failure.
 */
package com.pririmex.network.download;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

public class MainDataDownload {

    /**
     * Set only for an unresolved host; no other error is recorded.
     */
    private String errorResponse;

    public StringBuffer downloadMainData(){

        StringBuffer  mainData =new StringBuffer();

        try {

            URL url= new URL("http://sportsfeed.example/esports/content/main_data_new35.gz");
            HttpURLConnection conn =(HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000 /*milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds*/);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("http.agent","Unknown");
            conn.setDoInput(true);
            conn.connect();

            // Only a 200 response is read; other codes return the empty buffer without an error.
            if(conn.getResponseCode()== 200) {
                InputStream in = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(in)));
                for (String temp; (temp = reader.readLine()) != null; ) {
                    mainData.append(temp);
                }

                in.close();
                reader.close();

                conn.disconnect();

            }

        } catch (Exception e) {
            e.printStackTrace();

            if(e instanceof UnknownHostException)
            {

                errorResponse = "Check your internet connection";

            }

        }

        return mainData;
    }
}
