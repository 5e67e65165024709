// Stands in for Firebase's com.google.firebase.messaging.RemoteMessage (not served here): a push
// message read from the extras the push host delivers. "gcm.notification.body" is the
// notification's body; every other string extra is a data entry.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private static final String NOTIFICATION_BODY = "gcm.notification.body";

    private final Map<String, String> data = new HashMap<>();
    private Notification notification;

    public RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (key.equals(NOTIFICATION_BODY)) {
                notification = new Notification((String) value);
            } else if (value instanceof String) {
                // Keeps reserved gcm and google keys, which Firebase leaves out of getData.
                data.put(key, (String) value);
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
