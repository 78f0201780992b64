/*
 * Checks push handling. A new token is stored in the app's settings and reaches the server once
 * home opens, and home subscribes to the global topic. A message received in the foreground goes
 * out as a local broadcast with no notification. In the background it becomes a notification that
 * opens the splash, and resuming home clears it.
 */
package com.pririmex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.pririmex.pushnotifications.MyFirebaseMessagingService;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.activities.SplashActivity;
import com.veldanor.service.settings.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** The push token is stored, sent and announced; a push message is broadcast, or shown in the background. */
public class PushTest extends AppTest {
    @Test
    public void theTokenReachesTheServerAndHomeSubscribesAndMessagesAreBroadcastOrShownInTheBackground() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The user is stored and logged in before the splash is built, so the splash leads to
        // home.
        Settings.setUserR(context, server.users.newUser("ana@club.example", "secret", "Ana", "").id);
        Settings.setLoggedIn(context, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The service is built directly, and the test calls onNewToken itself in place of
        // Firebase.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The token arrives before home exists. It reaches the server's pushTokens only after home
        // opens.
        service.onNewToken("token-1");
        MainActivity main = next(splash);
        idleUntil(() -> server.users.pushTokens.containsValue("token-1"));

        service.onNewToken("token-2");
        shadowOf(Looper.getMainLooper()).idle();
        // This Settings is a different class from the imported one, hence the full name.
        assertEquals("token-2", com.pririmex.settings.Settings.getFirebasetToken(context));
        assertTrue(FirebaseMessaging.getInstance().topics.contains("global"));

        // A one-element array lets the anonymous receiver store the message for the check below.
        String[] message = new String[1];
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                message[0] = intent.getStringExtra("message");
            }
        }, new IntentFilter("pushNotification"));
        Bundle data = new Bundle();
        data.putString("message", "¡Gol del Club Rayo!");
        service.onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¡Gol del Club Rayo!", message[0]);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // In the foreground the message is only broadcast, with no notification posted.
        assertEquals(0, notifications.size());

        // in the background a message is posted as a notification that opens the splash
        RefreshTest.background(true);
        // A message without a "message" extra posts no notification.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        assertEquals(0, notifications.size());
        data.putString("message", "Convocatoria para el sábado");
        service.onMessageReceived(new RemoteMessage(data));
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Convocatoria para el sábado", shadowOf(notification).getContentText());
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Resuming home removes the notification that was posted.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals(0, notifications.size());
    }
}
