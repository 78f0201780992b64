package com.dorberel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.fragment.app.FragmentManager;

import com.dorberel.bannners.InterstitialBanner;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.bannners.VideoBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

/**
 * Puts one of the club's own banners on screen. The constructor picks the kind: a picture in a
 * PictureBanner, a video in a VideoBanner, a YouTube stream thumbnail, a pre-roll video before a
 * YouTube video, or an interstitial. The stream shows from its constructor; the others show on
 * loadData.
 */
public class Commercial {

    private Context context;
    private Banner banner;
    private OpenWeb openWeb;
    private PictureBanner pictureBanner;
    private VideoBanner videoBanner;
    private View scrollParent;
    private Activity activity;
    /**
     * Start position (ms) for the first play only; loadVideo copies it into Util.stopPosition, and
     * from then on the shared value is used.
     */
    private int stopPosition;
    private String developerKey;
    private String videoId;
    private FragmentManager fragmentManager;

    /** Set by the host once the banner was clicked; a click resumes the video on the next bind. */
    private boolean addClicked = false;

    /**
     * Picture banner (type "1").
     */
    public Commercial(Context context, Banner banner, PictureBanner pictureBanner, OpenWeb openWeb) {
        this.context = context;
        this.banner = banner;
        this.pictureBanner = pictureBanner;
        this.openWeb = openWeb;
    }

    /**
     * Video banner (type "2") inside scrollParent: it plays while it is visible there, from
     * stopPosition (ms) at first.
     */
    public Commercial(Context context, Banner banner, VideoBanner videoBanner, OpenWeb openWeb,
                      View scrollParent, Activity activity, int stopPosition) {
        this.context = context;
        this.banner = banner;
        this.videoBanner = videoBanner;
        this.openWeb = openWeb;
        this.scrollParent = scrollParent;
        this.activity = activity;
        this.stopPosition = stopPosition;
    }

    /**
     * Stream banner (type "5"): shows the thumbnail of the YouTube video the banner names; a tap
     * plays it. developerKey is the YouTube API key.
     */
    public Commercial(final Context context, final Banner banner, YouTubeThumbnailView thumbnailView, final String developerKey) {
        this.context = context;
        this.banner = banner;
        this.developerKey = developerKey;

        // The thumbnail loads asynchronously; the click listener below is set at once, so a tap
        // works even before the image arrives.
        thumbnailView.initialize(developerKey, new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
                loader.setVideo(banner.getSourceUrl());
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result) {
                // A thumbnail that cannot initialize is collapsed to zero height, so no empty box
                // is left on the screen.
                view.getLayoutParams().height = 0;
                view.requestLayout();
            }
        });
        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click (event "4") is counted before the player opens.
                Util.collectImpressionsOrClicks(context, banner, "4");
                // The cast requires this constructor's context to be an Activity; any other
                // Context throws ClassCastException on tap.
                context.startActivity(YouTubeStandalonePlayer.createVideoIntent((Activity) context, developerKey, banner.getSourceUrl()));
            }
        });
    }

    /**
     * Pre-roll (type "3"): plays the banner's video full screen, then the YouTube video videoId.
     */
    public Commercial(Context context, Banner banner, Activity activity, String developerKey, String videoId) {
        this.context = context;
        this.banner = banner;
        this.activity = activity;
        this.developerKey = developerKey;
        this.videoId = videoId;
    }

    /**
     * Interstitial (type "4"): InterstitialBanner shows the banner's target page.
     */
    public Commercial(FragmentManager fragmentManager, Banner banner) {
        this.fragmentManager = fragmentManager;
        this.banner = banner;
    }

    /**
     * Shows the commercial. skipDelay is the number of seconds before a pre-roll can be skipped
     * with back; the other kinds show at once and ignore it.
     */
    public void loadData(int skipDelay) {
        // The constructor used decides which field is non-null, so only one branch runs. A stream
        // Commercial matches none of them and does nothing here.
        if (pictureBanner != null) {
            pictureBanner.loadData(context, banner, pictureBanner, context.getResources().getDisplayMetrics().widthPixels, openWeb);
        } else if (videoBanner != null) {
            loadVideo();
        } else if (videoId != null) {
            showPreRoll(skipDelay);
        } else if (fragmentManager != null) {
            showInterstitial();
        }
    }

    /**
     * Plays the video banner again from stopPosition (ms).
     */
    public void refresh(int stopPosition) {
        // Does nothing for any kind other than a video banner.
        if (videoBanner != null) {
            videoBanner.play(stopPosition);
        }
    }

    public boolean isAddClicked() {
        return addClicked;
    }

    /**
     * Despite its name, this sets the clicked flag that isAddClicked reads.
     */
    public void setAddVisible(boolean addClicked) {
        this.addClicked = addClicked;
    }

    private void loadVideo() {
        // Needs the activity from the video constructor; the screen width in pixels is the width
        // the banner is fitted into.
        videoBanner.loadData(context, banner, activity.getResources().getDisplayMetrics().widthPixels, openWeb);
        // Util.stopPosition is static, so every video banner shares this one position.
        Util.stopPosition = stopPosition;

        FollowVisibility followVisibility = new FollowVisibility();
        videoBanner.addOnAttachStateChangeListener(followVisibility);
        // If the banner is already attached, no attach callback will come, so it is called here by
        // hand.
        if (videoBanner.isAttachedToWindow()) {
            followVisibility.onViewAttachedToWindow(videoBanner);
        }
    }

    /**
     * Plays the video banner while it is visible inside its scroll parent and pauses it when it
     * scrolls out or leaves the screen. It listens to scrolling only while the banner is attached.
     */
    private class FollowVisibility implements View.OnAttachStateChangeListener, ViewTreeObserver.OnScrollChangedListener {

        @Override
        public void onViewAttachedToWindow(View view) {
            // Added on attach and removed on detach, so the scroll parent holds this listener only
            // while the banner is on screen.
            scrollParent.getViewTreeObserver().addOnScrollChangedListener(this);
            // Checked again once the banner has been laid out, so a banner already in view plays
            // without any scrolling.
            view.post(this::onScrollChanged);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            scrollParent.getViewTreeObserver().removeOnScrollChangedListener(this);
            // pause() stores the position, so the banner resumes from there when it is attached
            // again.
            videoBanner.pause();
        }

        @Override
        public void onScrollChanged() {
            Rect parentBounds = new Rect();
            Rect bannerBounds = new Rect();
            // getGlobalVisibleRect returns false for a view that is not shown at all. The banner
            // counts as visible only when both rects exist and overlap.
            boolean visible = scrollParent.getGlobalVisibleRect(parentBounds)
                    && videoBanner.getGlobalVisibleRect(bannerBounds)
                    && Rect.intersects(parentBounds, bannerBounds);
            if (!visible) {
                videoBanner.pause();
            } else if (!videoBanner.isPlaying()) {
                videoBanner.play(Util.stopPosition);
            }
        }
    }

    private void showPreRoll(int skipDelay) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        VideoView videoView = new VideoView(activity);
        dialog.setContentView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Only a URL without "http" anywhere is prefixed. The banner itself is changed, so later
        // uses see the prefixed URL.
        if (!banner.getSourceUrl().contains("http"))
            banner.setSourceUrl("http://" + banner.getSourceUrl());
        videoView.setVideoURI(Uri.parse(banner.getSourceUrl()));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                dialog.dismiss();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own; dismissing still leads on to the video.
                dialog.dismiss();
                return true;
            }
        });
        // However the pre-roll ends (played out, failed, skipped with back), the video follows.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                activity.startActivity(YouTubeStandalonePlayer.createVideoIntent(activity, developerKey, videoId));
            }
        });

        // Back cannot close the pre-roll until skipDelay has passed.
        dialog.setCancelable(false);
        dialog.show();
        videoView.start();
        // One impression (event "3") is counted per pre-roll shown.
        Util.collectImpressionsOrClicks(context, banner, "3");

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. skipDelay is turned into ms as a long, e.g. 5 becomes 5000.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.setCancelable(true);
            }
        }, skipDelay * 1000L);
    }

    private void showInterstitial() {
        InterstitialBanner interstitialBanner = new InterstitialBanner();
        Bundle arguments = new Bundle();
        // putSerializable is why Banner implements Serializable.
        arguments.putSerializable("banner", banner);
        interstitialBanner.setArguments(arguments);
        interstitialBanner.show(fragmentManager, "interstitial");
    }
}
