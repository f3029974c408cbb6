/*
 * Replacement for Firestore's DocumentReference: set() stores the object's fields, get() reads them back.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import firebase.backend.FirebaseBackend;

public class DocumentReference {

    private final String collection;
    private final String id;

    DocumentReference(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    /**
     * Writes at once and returns a completed task, whereas Firestore's set finishes
     * asynchronously.
     */
    public Task<Void> set(Object data) {
        FirebaseBackend.setDocument(collection, id, data);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(FirebaseBackend.getDocument(collection, id)));
    }
}
