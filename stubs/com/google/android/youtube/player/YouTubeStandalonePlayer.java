// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): the standalone
// player is the video's page.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class YouTubeStandalonePlayer {
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        // Ignores the activity and key, and opens the video's web page; the library's intent opens
        // the YouTube app's player.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
    }
}
