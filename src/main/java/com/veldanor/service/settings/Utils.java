package com.veldanor.service.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veldanor.service.notifications.GFMinimalNotificationStyle;

import java.util.Date;
import java.util.TimeZone;

/**
 * Static helpers of the user-service library: in-app notifications, screen time, the time-zone
 * suffix of the sportsradar URLs, bitmap scaling and the connectivity check.
 */
public class Utils {

    /**
     * Adds a banner of the given height (px) and text size (sp) at the top of the container,
     * coloured by the style. It fades in over animMs, fades out after durationMs and is removed
     * when that fade ends, so it lasts durationMs + animMs. Showing and hiding the container is
     * left to the caller.
     */
    public static void makeNotification(GFMinimalNotificationStyle style, Context context, String text, long height, int textSize, final RelativeLayout container, int durationMs, final int animMs) {
        final TextView banner = new TextView(context);
        banner.setText(text);
        banner.setTextSize(textSize);
        banner.setTextColor(Color.WHITE);
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(ContextCompat.getColor(context, style.getColorRes()));
        // The long height is narrowed to int, so it must fit an int of pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
        // Added last, the banner draws above the container's earlier children at the top edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Transparent before it is attached, so no frame shows it at full opacity ahead of the
        // fade-in.
        banner.setAlpha(0f);
        container.addView(banner, params);
        // The fade-in overlaps the wait, not precedes it.
        banner.animate().alpha(1f).setDuration(animMs);
        // The delay counts from when the banner is added. For example, durationMs 3000 and animMs
        // 300: fully shown at 300, fading from 3000, removed at 3300. A new alpha animation
        // replaces any still running, so a short durationMs cuts the fade-in.
        container.postDelayed(() -> banner.animate().alpha(0f).setDuration(animMs)
                .withEndAction(() -> container.removeView(banner)), durationMs);
    }

    /**
     * Adds the seconds a screen was visible to the total time spent in the app.
     */
    public static void measureTime(Context context, long seconds) {
        // Read then write: overlapping calls can lose one of the additions.
        Settings.setTimeInApp(context, Settings.getTimeInApp(context) + seconds);
    }

    /**
     * URL suffix with its own '&': the device's current offset from UTC in minutes, daylight
     * saving included, and whether daylight saving is in effect. For example "&tz=-300&dst=1".
     */
    public static String dayLightSavingTime() {
        TimeZone timeZone = TimeZone.getDefault();
        Date now = new Date();
        // The offset includes daylight saving and is truncated to whole minutes. For example,
        // UTC-5 gives -18000000 / 60000 = -300.
        int offsetMinutes = timeZone.getOffset(now.getTime()) / 60000;
        // Both parts use the same instant, so the offset and the flag agree.
        return "&tz=" + offsetMinutes + "&dst=" + (timeZone.inDaylightTime(now) ? "1" : "0");
    }

    /**
     * Scales the bitmap proportionally so that its longer side is maxImageSize px.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        // A ratio above 1 enlarges small images. For example, 400x200 with max 200 gives 0.5, so
        // 200x100.
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        // Each side must round to at least 1 px, because createScaledBitmap rejects a zero size.
        // For example, 1000x10 with max 20 gives a height of round(0.2) = 0.
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());
        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, for example in the offline tests.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is only connecting counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
