/*
 * Stand-in, not a Google library: the in-process server side of the Firebase replacements in stubs/
 * (com.google.firebase.*). It holds the auth accounts and the signed-in user, the Firestore
 * collections, the Remote Config values (server, fetched, active) and the Messaging topics.
 * The start data is /firebase-server.json on the classpath (stubs/firebase-server.json), or the file
 * named by the system property firebase.server.data. reset() reloads it and forgets all else.
 */
package firebase.backend;

import com.google.firebase.FirebaseException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public final class FirebaseBackend {

    /** An auth account; Google accounts have no password. */
    public static final class Account {
        public final String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        public String email, password, displayName, photoUrl;
    }

    /** Maps app objects to and from stored documents. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /**
     * Keyed by the exact email, case included; Firebase Auth matches emails regardless of case.
     */
    private static final Map<String, Account> passwordAccounts = new HashMap<>(); // by email
    private static final Map<String, Account> googleAccounts = new HashMap<>(); // by id token
    private static final Map<String, Account> googleIdentities = new HashMap<>(); // what an id token stands for
    private static Account currentUser;
    private static final Map<String, Map<String, JsonObject>> collections = new HashMap<>();
    private static final Map<String, String> remoteConfig = new HashMap<>();
    private static Map<String, String> fetchedConfig; // null when nothing new is fetched
    private static final Map<String, String> activeConfig = new HashMap<>();
    private static final Set<String> topics = new TreeSet<>();

    static {
        reset();
    }

    private FirebaseBackend() {
    }

    public static synchronized void reset() {
        passwordAccounts.clear();
        googleAccounts.clear();
        googleIdentities.clear();
        currentUser = null;
        collections.clear();
        remoteConfig.clear();
        fetchedConfig = null;
        activeConfig.clear();
        topics.clear();
        String path = System.getProperty("firebase.server.data");
        try (InputStream stream = path != null ? new FileInputStream(path)
                : FirebaseBackend.class.getResourceAsStream("/firebase-server.json");
             Reader in = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(in).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("remoteConfig").entrySet()) {
                remoteConfig.put(e.getKey(), e.getValue().getAsString());
            }
            for (Map.Entry<String, JsonElement> c : data.getAsJsonObject("firestore").entrySet()) {
                for (Map.Entry<String, JsonElement> d : c.getValue().getAsJsonObject().entrySet()) {
                    setDocument(c.getKey(), d.getKey(), d.getValue());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- Auth

    public static synchronized Account createAccount(String email, String password) throws FirebaseException {
        // Neither the email format nor the password length is checked; Firebase Auth rejects
        // malformed emails and passwords under six characters.
        if (passwordAccounts.containsKey(email)) {
            throw new FirebaseException("The email address is already in use by another account.");
        }
        Account account = new Account();
        account.email = email;
        account.password = password;
        passwordAccounts.put(email, account);
        return currentUser = account;
    }

    public static synchronized Account signInWithPassword(String email, String password) throws FirebaseException {
        Account account = passwordAccounts.get(email);
        if (account == null) {
            throw new FirebaseException("There is no user record corresponding to this identifier. The user may have been deleted.");
        }
        if (!account.password.equals(password)) {
            throw new FirebaseException("The password is invalid or the user does not have a password.");
        }
        return currentUser = account;
    }

    /** Google's side: the account an id token stands for (Google Sign-In or a test supplies it). */
    public static synchronized void putGoogleAccount(String idToken, String email, String displayName, String photoUrl) {
        Account account = new Account();
        account.email = email;
        account.displayName = displayName;
        account.photoUrl = photoUrl;
        googleIdentities.put(idToken, account);
    }

    /** The account of this id token; made from Google's data on the first sign-in. */
    public static synchronized Account signInWithGoogle(String idToken) throws FirebaseException {
        // Accounts are keyed by id token, so two tokens for one Google email give two users;
        // Firebase gives one.
        Account account = googleAccounts.get(idToken);
        if (account == null) {
            account = googleIdentities.get(idToken);
            if (account == null) {
                throw new FirebaseException("The supplied auth credential is malformed or has expired.");
            }
            googleAccounts.put(idToken, account);
        }
        return currentUser = account;
    }

    public static synchronized Account getCurrentUser() {
        return currentUser;
    }

    public static synchronized void signOut() {
        currentUser = null;
    }

    // ---- Firestore (documents kept as JSON objects, in insertion order)

    public static synchronized void setDocument(String collection, String id, Object data) {
        collections.computeIfAbsent(collection, c -> new LinkedHashMap<>())
                .put(id, GSON.toJsonTree(data).getAsJsonObject().deepCopy());
    }

    /** A copy of the document, or null when there is none. */
    public static synchronized JsonObject getDocument(String collection, String id) {
        JsonObject doc = collections.getOrDefault(collection, new HashMap<>()).get(id);
        return doc == null ? null : doc.deepCopy();
    }

    public static synchronized List<JsonObject> getDocuments(String collection) {
        List<JsonObject> docs = new ArrayList<>();
        for (JsonObject doc : collections.getOrDefault(collection, new HashMap<>()).values()) {
            docs.add(doc.deepCopy());
        }
        return docs;
    }

    // ---- Remote Config

    /** Sets a server-side value; the app sees it after a fetch and an activate. */
    public static synchronized void putRemoteConfig(String key, String value) {
        remoteConfig.put(key, value);
    }

    public static synchronized void fetchRemoteConfig() {
        fetchedConfig = new HashMap<>(remoteConfig);
    }

    /** True when fetched values were made active, false when nothing new was fetched. */
    public static synchronized boolean activateRemoteConfig() {
        if (fetchedConfig == null) {
            return false;
        }
        activeConfig.clear();
        activeConfig.putAll(fetchedConfig);
        fetchedConfig = null;
        return true;
    }

    /** The active value, or null. */
    public static synchronized String getActiveRemoteConfig(String key) {
        return activeConfig.get(key);
    }

    // ---- Messaging

    public static synchronized void subscribe(String topic) {
        topics.add(topic);
    }

    public static synchronized void unsubscribe(String topic) {
        topics.remove(topic);
    }

    public static synchronized Set<String> getTopics() {
        return new TreeSet<>(topics);
    }
}
