/*
 * Replacement for Firestore's CollectionReference (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

import java.util.LinkedHashMap;

public class CollectionReference extends Query {

    CollectionReference(String collection) {
        super(collection, new LinkedHashMap<>());
    }

    /**
     * Takes the path as a plain id, unlike Firestore, which parses and checks it.
     */
    public DocumentReference document(String documentPath) {
        return new DocumentReference(collection, documentPath);
    }
}
