/*
 * Sends a read notification for one news item to a remote service as a form-encoded POST, and
 * supplies a one-item placeholder list when the home screen has no news. The two static methods
 * share no state. newsCounter blocks on the network, so it has to be called off the main thread,
 * and any failure surfaces to its caller.
 */
package com.pririmex.util;

import com.pririmex.models.pojo.HomeScreenNews;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class NewsUtils {

    public static void newsCounter(String newsID) throws Exception {

        URL url = new URL("https://www.news-service.example/esports/service/user_common.php");

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // The read waits up to 10 s for data and the connect up to 15 s; exceeding either throws
        // out of the method.
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("http.agent", "Unknown");
        conn.setDoOutput(true);
        conn.setDoInput(true);

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
        params.add(new BasicNameValuePair("p", "readnews"));
        params.add(new BasicNameValuePair("app_id", "1"));
        params.add(new BasicNameValuePair("news_id", newsID));

        conn.connect();

        // Encodes the four pairs as application/x-www-form-urlencoded text in UTF-8, so a news_id
        // of "7 a" is sent as news_id=7+a.
        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
        OutputStream os = conn.getOutputStream();
        entity.writeTo(os);
        os.flush();

        //read what the POST request returns

        StringBuffer sb = new StringBuffer();
        // Fetching the input stream completes the exchange; an error status or a network failure
        // throws here and propagates to the caller.
        InputStream ins = conn.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(ins));

        String line = "";
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }

        ins.close();
        conn.disconnect();
    }

    /**
     * A non-empty list comes back unchanged. An empty one is replaced by a new list holding one
     * placeholder item, so callers must use the return value. A null argument throws a
     * NullPointerException.
     */
    public static ArrayList<HomeScreenNews> emptyHomeNewsList(ArrayList<HomeScreenNews> homeScreenNewsArrayList) {
        if (homeScreenNewsArrayList.size() <= 0) {
            homeScreenNewsArrayList = new ArrayList<>();

            HomeScreenNews homeScreenNews = new HomeScreenNews();
            homeScreenNews.setNewsTitle("No data to show, please try again later.");
            homeScreenNews.setNewsType("1");
            homeScreenNews.setNameOfMonth("None");
            homeScreenNews.setDayOfMonth(0);
            homeScreenNews.setNewsDate("");
            homeScreenNewsArrayList.add(homeScreenNews);
        }
        return homeScreenNewsArrayList;
    }

}
