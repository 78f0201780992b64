/*
 * Plays one YouTube video full screen and keeps the app's shared data fresh while it is shown.
 * onCreate registers the activity as the current context, sets the shared flags, builds the
 * download and YouTube presenters, reads the video id from the launching Intent and starts player
 * initialization. The player callbacks then load or resume the video. When the app goes to the
 * background, onStop marks the data for reloading, and onResume downloads it again on return. The
 * dialog callbacks also start a new download when they report true.
 */
package com.pririmex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.veldanor.service.settings.DataDialogResponse;
import com.veldanor.service.settings.NoDataDialog;
import com.veldanor.service.settings.NoInternetDialog;
import com.veldanor.service.settings.UtilResponse;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.pririmex.R;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.pushnotifications.NotificationUtils;
import com.pririmex.ui.activities.youtube.YoutubePresenter;
import com.pririmex.ui.activities.youtube.YoutubePresenterImpl;
import com.pririmex.ui.activities.youtube.YoutubeView;
import com.pririmex.ui.download.DownloadDataPresenter;
import com.pririmex.ui.download.DownloadDataPresenterImpl;
import com.pririmex.util.VersionProtectDialog;

import java.io.Serializable;

public class YouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener,
        UtilResponse, DataDialogResponse, YoutubeView {

    // YOUTUBE VARIABLES
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    /**
     * Extra key under which the launching Intent must pass the video id; without it, no video is
     * loaded.
     */
    private static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";
    private YoutubePresenter presenter;
    private DownloadDataPresenter downloadDataPresenter;
    private String mVideoId;

    // UTIL VARIABLES
    private final MyApplication app = MyApplication.getInstance();
    private NoInternetDialog noConnection;
    private NoDataDialog ndd;
    /**
     * Set by onStop when the whole app is in the background, and consumed once by the next
     * onResume.
     */
    private boolean redownload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Android requires the window feature to be requested before setContentView; requesting it
        // later throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_youtube);

        // Set the context of the application.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        // applist flag
        app.set("redownloadData", false);
        app.set("youtubeFlag", true);
        
        // Presenters initialization.
        downloadDataPresenter = new DownloadDataPresenterImpl(this);
        // The YouTube presenter receives the same download presenter instance this activity uses.
        presenter = new YoutubePresenterImpl(this, downloadDataPresenter);

        Bundle intent = getIntent().getExtras();

        // If Intent have args, get the video ID.
        if (intent != null) {
            if (intent.containsKey(KEY_VIDEO_ID))
                mVideoId = intent.getString(KEY_VIDEO_ID);
        }
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        // Stays an empty string when no allLinks object is stored, and is then passed to the
        // player as it is.
        String GCM_API_KEY = "";
        if (allLinks != null) {
            GCM_API_KEY = allLinks.getGcmApiKey();
        }

        YouTubePlayerView player = (YouTubePlayerView) this.findViewById(R.id.youTubePlayerView);
        player.initialize(GCM_API_KEY, this);
    }


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,  // Init YouTube player when is success.
                                        YouTubePlayer player, boolean wasRestored) {
        // In full screen the player controls orientation and system UI, and it always goes full
        // screen in landscape.
        player.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);

        if (this.mVideoId != null) {
            // A fresh start loads the video; a restored player already holds it, so it only
            // resumes playback.
            if (!wasRestored) {
                player.loadVideo(this.mVideoId);
            } else {
                player.play();
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,    // Init YouTube player when is failure.
                                        YouTubeInitializationResult errorReason) {
        // Only errors the user can resolve get a dialog; other failures leave the view empty with
        // no notice.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity again as the shared context each time it returns to the
        // foreground.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        // redownloadData flag
        if (redownload) {
            redownload = false;
            downloadDataPresenter.downloadData();
        }
    }

    public void goToGuest() {
        Bundle b = new Bundle();
        // Passes the stored wParser object and a redownload flag on to GuestActivity; the cast
        // requires the stored value to be Serializable.
        b.putSerializable("wparser", (Serializable) MyApplication.getInstance().get(SingletoneMapKeys.wParser));
        b.putBoolean(SingletoneMapKeys.redownloadBoolean, true);
        Intent go = new Intent(getBaseContext(), GuestActivity.class);
        go.putExtras(b);
        startActivity(go);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (NotificationUtils.isAppIsInBackground(getBaseContext()))
            redownload = true;
    }

    @Override
    public void showNoDataDialog(NoDataDialog dialog) { // Alert the user, in case of no information for app.
        this.ndd = dialog;
        // A null dialog is accepted here, and the field is still overwritten with null.
        if (dialog != null) {
            ndd.delegate = this;
            ndd.noDataDialog();
        }
    }

    @Override
    public void showNoInternetDialog(NoInternetDialog dialog) { // Alert the user, in case of no internet connection.
        this.noConnection = dialog;
        dialog.delegate = this;
        dialog.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog dialog) { // If the app indicate as an update, show a dialog to alert the user.
        dialog.showDialog();
    }

    @Override
    public boolean checkData(boolean result) {
        if (result)
            downloadDataPresenter.downloadData();
        return false;
    }

    @Override
    public boolean checkFinish(boolean result) {
        if (result)
            downloadDataPresenter.downloadData();
        return false;
    }
}
