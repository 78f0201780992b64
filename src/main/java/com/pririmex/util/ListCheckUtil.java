package com.pririmex.util;

import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;

/**
 * Tells whether the start-up data a screen relies on is missing from MyApplication (e.g. after
 * the process was restarted), so the screen goes back to the splash instead.
 */
public class ListCheckUtil {

    /**
     * True when any of the entries the screens read right after this check is missing.
     */
    public static boolean chekingData() {
        MyApplication app = MyApplication.getInstance();
        // "BariolDefault" is read by this literal key elsewhere, not by a SingletoneMapKeys
        // constant. One missing entry is enough to send the screen back to the splash.
        return app.get(SingletoneMapKeys.appTerms) == null
                || app.get(SingletoneMapKeys.allLinks) == null
                || app.get(SingletoneMapKeys.wParser) == null
                || app.get("BariolDefault") == null
                || app.get(SingletoneMapKeys.notificationHeight) == null
                || app.get(SingletoneMapKeys.textSizeNotification) == null;
    }
}
