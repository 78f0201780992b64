/*
 * Refreshes the YouTube screen's data. Each reDownloadData call reads a stored user value through
 * Settings. When that value is "0" it sends the activity to guest mode; otherwise it asks the
 * shared download presenter to fetch data.
 */
package com.pririmex.ui.activities.youtube;

import com.veldanor.service.settings.Settings;
import com.pririmex.ui.activities.YouTubeActivity;
import com.pririmex.ui.download.DownloadDataPresenter;

public class YoutubePresenterImpl implements YoutubePresenter{

    YouTubeActivity youTubeActivity;
    DownloadDataPresenter downloadDataPresenter;

    public YoutubePresenterImpl(YouTubeActivity youTubeActivity, DownloadDataPresenter downloadDataPresenter) {
        this.youTubeActivity = youTubeActivity;
        this.downloadDataPresenter = downloadDataPresenter;
    }

    public void reDownloadData(){
        // equals is called on the returned value, so it must be non-null; the match is exact, so
        // only the string "0" routes to guest.
        if (Settings.getUserR(youTubeActivity.getBaseContext()).equals("0")){
            youTubeActivity.goToGuest();
        } else {
            downloadDataPresenter.downloadData();
        }
    }
}
