/*
 * Downloads the first picture of a HomeScreenNews item through Glide on a background thread and
 * stores the cached File in MyApplication under "file".
 */
package com.pririmex.network.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.pririmex.models.pojo.HomeScreenNews;
import com.pririmex.models.storage.MyApplication;

import java.io.File;

public class DownloadNewsPic extends AsyncTask {

	private final MyApplication app = MyApplication.getInstance();
    private final Context context;

	private HomeScreenNews homeScreenNews;

	public DownloadNewsPic(Context context, HomeScreenNews homeScreenNews) {
		this.context = context;
		this.homeScreenNews = homeScreenNews;
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		try {
			// Integer.MIN_VALUE is Glide's original-size value, and get() blocks until the file is
			// ready. If the picture list is empty or the load fails, the catch leaves "file"
			// unchanged.
			File futureStudioIconFile = Glide.with(this.context).
					load(homeScreenNews.getNewsPictures().get(0).getPicURL())
					.downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
					.get();
			app.set("file", futureStudioIconFile);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
