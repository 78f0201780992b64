package com.pririmex.settings;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;

/**
 * Measures the display once, on the splash screen, and publishes the sizes the screens read:
 * "sWidth"/"sHeight" (whole display, px), "appWidth" (app window width, px),
 * "notificationHeight" (Long, px) and "textSizeNotification" (Integer, sp) for the notification
 * banners, plus the width in Settings for the adapters. The splash banner gets that height too.
 */
public class ScreenSettings {

    /**
     * Converted with the app's density: at 2.625 this gives 147 px.
     */
    private static final float NOTIFICATION_HEIGHT_DP = 56f;
    private static final int TEXT_SIZE_PHONE = 14;
    private static final int TEXT_SIZE_TABLET = 18;
    /**
     * Diagonal in inches; 7.0 or more picks the tablet text size.
     */
    private static final double TABLET_INCHES = 7.0;

    public ScreenSettings(Activity activity, Context context, RelativeLayout rlNotification) {
        DisplayMetrics screen = new DisplayMetrics();
        // Real metrics include the system bars, so sWidth and sHeight can exceed the app window
        // sizes read below.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(screen);
        DisplayMetrics app = context.getResources().getDisplayMetrics();

        // The cast truncates any fraction of a pixel.
        long notificationHeight = (long) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                NOTIFICATION_HEIGHT_DP, app);
        // For 1080x1920 px at 440 dpi: hypot(2.45, 4.36) ≈ 5.0 inches, so a phone.
        double inches = Math.hypot(screen.widthPixels / (double) screen.xdpi,
                screen.heightPixels / (double) screen.ydpi);
        int textSize = inches >= TABLET_INCHES ? TEXT_SIZE_TABLET : TEXT_SIZE_PHONE;

        MyApplication myApp = MyApplication.getInstance();
        myApp.set(SingletoneMapKeys.screenWidth, screen.widthPixels);
        myApp.set(SingletoneMapKeys.screenHeight, screen.heightPixels);
        myApp.set(SingletoneMapKeys.appWidth, app.widthPixels);
        myApp.set(SingletoneMapKeys.notificationHeight, notificationHeight);
        myApp.set(SingletoneMapKeys.textSizeNotification, textSize);
        Settings.setScreenWidth(context, screen.widthPixels);

        // Needs the layout params the banner got from its inflated layout.
        ViewGroup.LayoutParams params = rlNotification.getLayoutParams();
        params.height = (int) notificationHeight;
        rlNotification.setLayoutParams(params);
    }
}
