/*
 * Checks whether the app is in the foreground, and posts or clears its notifications. Every posted
 * notification uses the "push" channel and notification id 0, so each new message replaces the one
 * already shown instead of stacking. clearNotifications removes that notification together with
 * any other the app has posted. The foreground check reads the running process list and does not
 * depend on the other two methods.
 */
package com.pririmex.pushnotifications;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pririmex.R;

import java.util.List;

/**
 * Foreground check, and posting and clearing of the app's status-bar notifications.
 */
public class NotificationUtils {

    /**
     * On Android 8 and later this channel is created again before each post; creating it again
     * with the same id does not add a second channel.
     */
    private static final String CHANNEL_ID = "push";

    /**
     * True unless one of this app's processes is in the foreground with this package in it.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The process list can be null, and the method then reports the app as in the background.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the foreground importance counts, so a visible process or a process running
                // only a service is treated as background.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.pkgList != null) {
                    for (String pkg : process.pkgList) {
                        // A process can list several packages, so each one is compared with this
                        // app's package name.
                        if (pkg.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Posts the message under the app's name; a tap starts the intent's activity.
     */
    public static void showNotificationMessage(Context context, String message, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means each call reuses the same pending intent
        // and replaces its extras with this intent's. Android 12 and later require the mutability
        // flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Id 0 is used for every message, so a new message replaces the one shown. Auto-cancel
        // removes it when it is tapped.
        notificationManager.notify(0, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }

    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This also removes the message notification posted with id 0.
        notificationManager.cancelAll();
    }
}
