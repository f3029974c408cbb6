/*
 * Replacement for Firestore's QuerySnapshot: the documents a query found.
 */
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import firebase.backend.FirebaseBackend;

public class QuerySnapshot {

    private final List<JsonObject> documents;

    QuerySnapshot(List<JsonObject> documents) {
        this.documents = documents;
    }

    /**
     * Each document is mapped with Gson, so Firestore's own mapping annotations have no effect.
     */
    public <T> List<T> toObjects(Class<T> clazz) {
        List<T> objects = new ArrayList<>();
        for (JsonObject doc : documents) {
            objects.add(FirebaseBackend.GSON.fromJson(doc, clazz));
        }
        return objects;
    }
}
