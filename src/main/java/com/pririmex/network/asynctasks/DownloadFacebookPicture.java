/*
 * Runs the picture download off the main thread. doInBackground opens the URL and decodes the
 * stream into a bitmap, recording an error message when decoding yields nothing or any exception
 * is thrown. onPostExecute then calls exactly one presenter callback: the success one for a
 * bitmap, the error one otherwise.
 */
package com.pririmex.network.asynctasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.pririmex.ui.activities.main.MainPresenterImpl;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the Facebook profile picture (the URL is the first parameter) and reports the bitmap
 * or the error message to the presenter on the UI thread.
 */
public class DownloadFacebookPicture extends AsyncTask<String, Void, Bitmap> {

    private final MainPresenterImpl presenter;
    /**
     * Written on the background thread and read in onPostExecute. AsyncTask orders the two, so no
     * locking is used.
     */
    private String errorMessage = "";

    public DownloadFacebookPicture(MainPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(strings[0]).openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setDoInput(true);
            conn.connect();
            InputStream in = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            conn.disconnect();
            if (bitmap == null) {
                errorMessage = "No picture at " + strings[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a null message into the text "null", so the error callback
            // never receives null.
            errorMessage = String.valueOf(e.getMessage());
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            presenter.onImgDownloadSucces(bitmap);
        } else {
            presenter.onImgDownloadError(errorMessage);
        }
    }
}
