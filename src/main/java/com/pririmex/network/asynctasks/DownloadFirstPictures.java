/*
 * Background task whose doInBackground does nothing and returns null.
 */
package com.pririmex.network.asynctasks;

import android.os.AsyncTask;

public class DownloadFirstPictures extends AsyncTask<String, Void, String> {

	int bestImgPlayers;

	@Override
	protected String doInBackground(String... params) {
		return null;
	}
}
