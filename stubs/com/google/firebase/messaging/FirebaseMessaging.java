/*
 * Stand-in for Firebase Cloud Messaging (not used here): topic subscriptions are recorded in
 * firebase.backend.FirebaseBackend; no messages are delivered.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import firebase.backend.FirebaseBackend;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        FirebaseBackend.subscribe(topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        FirebaseBackend.unsubscribe(topic);
        return Tasks.forResult(null);
    }
}
