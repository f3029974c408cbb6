/*
 * Replacement for Cloud Firestore (com.google.firebase:firebase-firestore is not used here): documents are
 * stored and queried in memory by firebase.backend.FirebaseBackend; objects map to fields through Gson.
 */
package com.google.firebase.firestore;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
