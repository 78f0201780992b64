// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), a push service that needs
// Google Play services: a received message, its data the string extras of its bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new LinkedHashMap<>();
        // Every string extra counts as data here; Firebase's getData leaves out its own keys, such
        // as from and collapse_key.
        for (String key : bundle.keySet()) {
            if (bundle.get(key) instanceof String) {
                data.put(key, bundle.getString(key));
            }
        }
        return data;
    }
}
