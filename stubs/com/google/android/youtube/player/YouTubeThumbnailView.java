// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): the view that shows
// a video's thumbnail; initialize() answers success with a loader that keeps the video it is given
// and shows a plain dark block in its place.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {
    String videoId;

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, OnInitializedListener listener) {
        // The key is ignored, and onInitializationFailure is never called.
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationSuccess(this, videoId -> {
                    this.videoId = videoId;
                    setBackgroundColor(Color.DKGRAY);
                }));
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }
}
