package com.pririmex.pushnotifications;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pririmex.settings.Settings;
import com.pririmex.ui.activities.SplashActivity;

/**
 * Receives this install's push token and the push messages. The token is stored for SendToken and
 * announced with "registrationComplete"; a message's "message" is broadcast with
 * "pushNotification" while the app is in the foreground, MainActivity's receiver listening for
 * both, and is posted as a notification that opens the splash while it is in the background.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // Saved before the broadcast, so a listener reading the token finds it stored.
        Settings.setFirebasetToken(getApplicationContext(), token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Null when the push has no "message" key.
        String message = remoteMessage.getData().get("message");
        // In the foreground the broadcast goes out even with a null message; only the notification
        // path skips a null one.
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
        } else if (message != null) {
            NotificationUtils.showNotificationMessage(getApplicationContext(), message,
                    new Intent(getApplicationContext(), SplashActivity.class));
        }
    }
}
