/*
 * Runs LiveScoresDownload.downloadData for one URL in the background and drives an
 * LSDetailsPresenterImpl around it. The threadsNumber is also written to MyApplication under
 * "threadNumber" when the task is built.
 */
package com.pririmex.network.asynctasks;

import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import com.pririmex.models.storage.MyApplication;
import com.pririmex.network.download.LiveScoresDownload;
import com.pririmex.ui.fragments.livescores.LSDetailsPresenterImpl;

public class LoadDataLive extends AsyncTask<String, Void , String> {

    private RecyclerView mRecyclerView;
    private String leagueName;

    private final int threadsNumber;
    private final LSDetailsPresenterImpl presenter;

    public LoadDataLive(int threadsNumber, LSDetailsPresenterImpl presenter, RecyclerView mRecyclerView, String leagueName) {
        this.threadsNumber = threadsNumber;
        MyApplication.getInstance().set("threadNumber", threadsNumber);
        this.leagueName = leagueName;
        this.mRecyclerView = mRecyclerView;
        this.presenter = presenter;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only the task built with threadsNumber 0 shows the progress bar.
        if (threadsNumber == 0) {
            presenter.showProgressB();
        }
    }

    @Override
    protected String doInBackground(String... strings) {

        try {
            LiveScoresDownload.downloadData(strings[0]);
        } catch (Exception e) {
            // A failed download calls killAsyncTask on the presenter before the stack trace is
            // printed.
            presenter.killAsyncTask();
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // Only values above 2 build the adapter. For example, 3 calls createAdapter, while 1 or 2
        // do nothing here.
        if(threadsNumber > 2){
            presenter.createAdapter(threadsNumber , mRecyclerView , leagueName);
        }
    }
}
