/*
 * Replacement for Firestore's DocumentSnapshot: one read document, or none.
 */
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

import firebase.backend.FirebaseBackend;

public class DocumentSnapshot {

    private final JsonObject data;

    DocumentSnapshot(JsonObject data) {
        this.data = data;
    }

    /** The document as an object of the class, or null when the document does not exist. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : FirebaseBackend.GSON.fromJson(data, valueType);
    }
}
