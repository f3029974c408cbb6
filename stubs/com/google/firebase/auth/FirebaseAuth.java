/*
 * Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not used here): the public calls the
 * app makes, with accounts kept in memory by firebase.backend.FirebaseBackend. Tasks complete at once.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import firebase.backend.FirebaseBackend;

public class FirebaseAuth {

    private interface SignIn {
        FirebaseBackend.Account run() throws Exception;
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        FirebaseBackend.Account account = FirebaseBackend.getCurrentUser();
        return account == null ? null : new FirebaseUser(account);
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return result(() -> FirebaseBackend.createAccount(email, password));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return result(() -> FirebaseBackend.signInWithPassword(email, password));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return result(() -> FirebaseBackend.signInWithGoogle(credential.idToken));
    }

    public void signOut() {
        FirebaseBackend.signOut();
    }

    /**
     * Whatever the backend call throws becomes the failed task's exception unchanged, with no
     * mapping to the SDK's exception types.
     */
    private static Task<AuthResult> result(SignIn signIn) {
        try {
            return Tasks.forResult(new AuthResult(new FirebaseUser(signIn.run())));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
