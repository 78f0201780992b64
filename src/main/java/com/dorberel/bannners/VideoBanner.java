/*
 * A FrameLayout that inflates video_banner and drives the VideoView inside it. loadData sizes the
 * view and sets the source, looping and click action once, while play and pause come from outside
 * as the banner's visibility changes. The position is kept in a static field of Util, so all video
 * banners share one stored position.
 */
package com.dorberel.bannners;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.dorberel.OpenWeb;
import com.dorberel.R;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;

/**
 * Plays a video banner (type "2"); the sibling of PictureBanner. The video loops while it plays,
 * and whenever it pauses its position goes to Util.stopPosition.
 */
public class VideoBanner extends FrameLayout {

    private VideoView videoView;

    public VideoBanner(Context context) {
        super(context);
        init(context);
    }

    public VideoBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaches the layout to this view, so the findViewById below finds the player inside it;
        // all three constructors go through here.
        LayoutInflater.from(context).inflate(R.layout.video_banner, this, true);
        videoView = (VideoView) findViewById(R.id.video_player);
    }

    public void loadData(final Context context, final Banner banner, final int width, final OpenWeb openWeb) {

        if (Util.isNetworkConnected(context)) {

            // Same sizing as PictureBanner: the banner is fitted into a width-sized square and
            // only the height is applied.
            float scaleFactor = Math.min(((float) width) / banner.getWidth(), ((float) width) / banner.getHeight());
            // Needs existing layout params, so the banner must already be in a layout. For
            // example, width 1080 and a 640x100 banner: min(1.6875, 10.8) = 1.6875, so the height
            // is round(168.75) = 169.
            getLayoutParams().height = Math.round(banner.getHeight() * scaleFactor);

            if (!banner.getSourceUrl().contains("http"))
                banner.setSourceUrl("http://" + banner.getSourceUrl());
            videoView.setVideoURI(Uri.parse(banner.getSourceUrl()));
            // Looping is set on the MediaPlayer, which the VideoView only hands over once it is
            // prepared.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setLooping(true);
                }
            });

            if (!banner.getTargetUrl().contains("http")) {
                banner.setTargetUrl("http://" + banner.getTargetUrl());
            }
            this.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pausing first stores the position, so a later play(Util.stopPosition) goes
                    // on where the tap left it.
                    pause();
                    Util.collectImpressionsOrClicks(context, banner, "4");
                    openWeb.openLink(banner);
                }
            });
        } else {
            // Offline, the banner collapses to zero height and gets no source and no click
            // listener.
            getLayoutParams().height = 0;
        }
    }

    /**
     * Plays from position (ms).
     */
    public void play(int position) {
        // Seeking before start makes playback begin at position rather than at the start.
        videoView.seekTo(position);
        videoView.start();
    }

    /**
     * Pauses a playing video and keeps its position in Util.stopPosition.
     */
    public void pause() {
        // Without this check, a video that is not playing would overwrite the stored position with
        // its own current one.
        if (videoView.isPlaying()) {
            Util.stopPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }
}
