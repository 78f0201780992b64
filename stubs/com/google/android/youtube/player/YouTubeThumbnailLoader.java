// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): see YouTubeThumbnailView.
package com.google.android.youtube.player;

public interface YouTubeThumbnailLoader {
    void setVideo(String videoId);
}
