// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), a video player
// that no registry serves: the activity that hosts a YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Adds nothing to Activity here; the library's class ties its player views to the activity's
 * lifecycle.
 */
public class YouTubeBaseActivity extends Activity {
}
