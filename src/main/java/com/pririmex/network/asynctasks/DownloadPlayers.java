/*
 * Preloads player and manager pictures into Glide's disk cache from the lists stored in
 * MyApplication under "playerInfo" and "managementInfo". For each person with at least one
 * picture, ImagesUtil.bestImageIndex chooses the picture. Its change time is added to the URL and
 * also used as the Glide signature, so a new change time creates a new cache entry instead of
 * reusing the old image.
 */
package com.pririmex.network.asynctasks;

import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.pririmex.models.pojo.Managers;
import com.pririmex.models.pojo.Player;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.util.ImagesUtil;

import java.util.ArrayList;

public class DownloadPlayers extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... params) {

		String picUrl;
		ArrayList<Managers> managersList = (ArrayList<Managers>) MyApplication.getInstance().get(
				"managementInfo");
		ArrayList<Player> playerList = (ArrayList<Player>) MyApplication.getInstance().get(
				"playerInfo");

		// The manager loop sits inside this check, so managers are preloaded only when the player
		// list exists.
		if (playerList != null) {
			int bestImgPlayers;
			for (int i = 0; i < playerList.size(); i++) {
				if (!playerList.get(i).getPlayerPictures().isEmpty()) {
					bestImgPlayers = ImagesUtil.bestImageIndex(playerList.get(
							i).getPlayerPictures());

					// For example, a URL ".../a.jpg" with change time "17" is loaded as
					// ".../a.jpg?pic=17".
					picUrl = playerList.get(i).getPlayerPictures()
							.get(bestImgPlayers).getPicURL()
							+ "?pic="
							+ playerList.get(i).getPlayerPictures()
									.get(bestImgPlayers).getPicChangeTime();

					// The application context ties the load to the app, not to a screen.
					// DiskCacheStrategy.SOURCE keeps the original downloaded data, and into(200,
					// 200) requests a 200 by 200 target without any view.
					Glide.with(MyApplication.getInstance().getApplicationContext())
							.load(picUrl)
							.signature(new StringSignature(playerList.get(i)
									.getPlayerPictures().get(bestImgPlayers).getPicChangeTime()))
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.into(200, 200);
				}
			}

			for (int i = 0; i < managersList.size(); i++) {
				if (!managersList.get(i).getManagerPictures().isEmpty()) {
					bestImgPlayers = ImagesUtil.bestImageIndex(managersList
							.get(i).getManagerPictures());

					picUrl = managersList.get(i).getManagerPictures()
							.get(bestImgPlayers).getPicURL()
							+ "?pic="
							+ managersList.get(i).getManagerPictures()
									.get(bestImgPlayers).getPicChangeTime();

					Glide.with(MyApplication.getInstance().getApplicationContext())
							.load(picUrl)
							.signature(new StringSignature(managersList.get(i)
									.getManagerPictures().get(bestImgPlayers).getPicChangeTime()))
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.into(200, 200);
				}
			}
		}
		return null;
	}
}
