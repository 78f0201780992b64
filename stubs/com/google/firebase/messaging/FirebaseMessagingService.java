// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), a push service that needs
// Google Play services: the service the app extends, whose callbacks the push service would call.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
