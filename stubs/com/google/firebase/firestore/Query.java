/*
 * Replacement for Firestore's Query: equality filters over one collection of firebase.backend.FirebaseBackend.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import firebase.backend.FirebaseBackend;

public class Query {

    final String collection;
    private final Map<String, JsonElement> filters;

    Query(String collection, Map<String, JsonElement> filters) {
        this.collection = collection;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, JsonElement> more = new LinkedHashMap<>(filters);
        more.put(field, FirebaseBackend.GSON.toJsonTree(value));
        return new Query(collection, more);
    }

    public Task<QuerySnapshot> get() {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject doc : FirebaseBackend.getDocuments(collection)) {
            boolean match = true;
            for (Map.Entry<String, JsonElement> f : filters.entrySet()) {
                // A missing field counts as null, so whereEqualTo(field, null) also matches
                // documents lacking the field, whereas Firestore matches only fields that hold
                // null.
                JsonElement value = doc.has(f.getKey()) ? doc.get(f.getKey()) : JsonNull.INSTANCE;
                match &= value.equals(f.getValue());
            }
            if (match) {
                hits.add(doc);
            }
        }
        return Tasks.forResult(new QuerySnapshot(hits));
    }
}
