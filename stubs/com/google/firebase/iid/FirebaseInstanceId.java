// Stands in for Firebase's com.google.firebase.iid.FirebaseInstanceId (not served here): the
// device's push token, made once and kept for the life of the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here, while Firebase may give null before registration.
     */
    public String getToken() {
        return token;
    }
}
