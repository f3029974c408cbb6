/*
 * Replacement for Firebase Remote Config (com.google.firebase:firebase-config is not used here): fetch
 * copies the server values of firebase.backend.FirebaseBackend into "fetched", activate makes them
 * active, getString reads the active ones. Every fetch reads the server (no fetch throttling).
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import firebase.backend.FirebaseBackend;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        FirebaseBackend.fetchRemoteConfig();
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(FirebaseBackend.activateRemoteConfig());
    }

    public Task<Boolean> fetchAndActivate() {
        FirebaseBackend.fetchRemoteConfig();
        return activate();
    }

    /** The active value, or "" when there is none. */
    public String getString(String key) {
        String value = FirebaseBackend.getActiveRemoteConfig(key);
        return value == null ? "" : value;
    }
}
