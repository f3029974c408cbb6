/*
 * Stand-in for Firebase Auth's FirebaseUser: a view of an account kept by firebase.backend.FirebaseBackend.
 */
package com.google.firebase.auth;

import android.net.Uri;

import firebase.backend.FirebaseBackend;

public class FirebaseUser {

    private final FirebaseBackend.Account account;

    /**
     * Package-private constructor over a backend account; the SDK's FirebaseUser is abstract and
     * is never built by app code.
     */
    FirebaseUser(FirebaseBackend.Account account) {
        this.account = account;
    }

    public String getUid() {
        return account.uid;
    }

    @androidx.annotation.Nullable
    public String getEmail() {
        return account.email;
    }

    @androidx.annotation.Nullable
    public String getDisplayName() {
        return account.displayName;
    }

    @androidx.annotation.Nullable
    public Uri getPhotoUrl() {
        return account.photoUrl == null ? null : Uri.parse(account.photoUrl);
    }
}
