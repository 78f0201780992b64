// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: no app events are logged.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    public static void activateApp(Application application) {
    }
}
