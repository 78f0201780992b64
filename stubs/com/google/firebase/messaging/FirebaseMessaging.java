// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), a push service that needs
// Google Play services: it keeps the topics the app subscribes to.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Only records the topic; Firebase's call returns a Task and subscribes through the push
     * service.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
