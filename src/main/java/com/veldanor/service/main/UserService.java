package com.veldanor.service.main;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Form POST to the club's user service, shared by the tasks that call it. The reply keeps its
 * line breaks ("\n"), because the callers split it into lines.
 */
public class UserService {

    /**
     * Handed on instead of a reply when the request fails: one line of text without "OK".
     */
    static final String CONNECTION_ERROR = "Error de conexión con el servidor.";

    public static String post(String address, List<NameValuePair> fields) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // Both in milliseconds: 15 s to connect, 10 s between reads. Expiry throws an
            // IOException, so the caller gets CONNECTION_ERROR.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("http.agent", "Unknown");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.connect();
            OutputStream outputStream = connection.getOutputStream();
            // The fields are form-encoded as UTF-8, so non-ASCII names and messages keep their
            // characters.
            new UrlEncodedFormEntity(fields, "UTF-8").writeTo(outputStream);
            outputStream.flush();
            // HttpURLConnection throws an IOException here on an error status, so those replies
            // also end as CONNECTION_ERROR.
            InputStream inputStream = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder reply = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops "\r\n" and "\n" alike, so the reply is rebuilt with plain "\n"
                // breaks.
                reply.append(line).append('\n');
            }
            inputStream.close();
            connection.disconnect();
            // Trimming removes the break added after the last line, so "OK\nX" splits into exactly
            // two lines.
            return reply.toString().trim();
        } catch (IOException e) {
            e.printStackTrace();
            return CONNECTION_ERROR;
        }
    }
}
