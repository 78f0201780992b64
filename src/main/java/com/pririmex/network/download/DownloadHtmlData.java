/*
 * Reads the whole response body as UTF-8 text, line by line, and returns it with each line ending
 * in "\n", even if the last one had none. A connection or read failure reaches the caller as an
 * IOException.
 */
package com.pririmex.network.download;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a news body: a plain (not gzipped) HTML fragment.
 */
public class DownloadHtmlData {

    public String getHtml(String url) throws IOException {
        StringBuilder html = new StringBuilder();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(15000);
        conn.setRequestMethod("GET");
        conn.setRequestProperty("http.agent", "Unknown");
        conn.setDoInput(true);
        conn.connect();

        InputStream in = conn.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        // readLine drops line terminators, so "\n" is added back. As a result, "\r\n" in the input
        // comes out as "\n".
        for (String line; (line = reader.readLine()) != null; ) {
            html.append(line).append("\n");
        }
        reader.close();
        conn.disconnect();
        return html.toString();
    }
}
