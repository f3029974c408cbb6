/*
 * Stand-in for Firebase Auth's AuthCredential: here only Google credentials (GoogleAuthProvider).
 */
package com.google.firebase.auth;

public class AuthCredential {

    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
