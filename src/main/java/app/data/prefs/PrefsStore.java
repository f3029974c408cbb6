/*
 * Reads and writes settings through one private file named after the package name plus
 * "_preferences". Every instance from getInstance opens that same file, so callers can create them
 * freely and still see each other's writes.
 */
package app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file for the whole app, with typed reads that take a default.
 */
public final class PrefsStore {
    private final SharedPreferences sharedPreferences;

    private PrefsStore(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** A light wrapper; Android itself keeps one SharedPreferences per file for the process. */
    public static PrefsStore getInstance(Context context) {
        return new PrefsStore(context);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * A missing key gives null here, unlike the overload that takes a default.
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // Each put opens its own editor and applies it asynchronously, so writing several keys
        // makes several separate commits. A key stored with another type makes the matching getter
        // throw ClassCastException.
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void edit(String key, String value) {
        putString(key, value);
    }
}
