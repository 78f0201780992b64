// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): why a player
// could not start; the stand-in's player always starts, so no error is recoverable.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    ;

    /**
     * Always false here; in the library, failures such as a missing or outdated YouTube app are
     * user-recoverable.
     */
    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
