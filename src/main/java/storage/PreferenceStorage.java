/*
 * Gives one process-wide instance, created lazily under the class lock, which opens a private
 * shared-preferences file on first use through the application context that the reflection helper
 * supplies. Every put and remove opens its own editor and applies it, so each write is queued
 * asynchronously on its own and never batched with others.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.reflect.ReflectionHelper;

/**
 * Stand-in for the session-recording SDK's internal preference storage (not on Maven Central): the
 * SDK's own shared preferences. The put methods take the value before the key, as the SDK copy
 * calls them.
 */
public final class PreferenceStorage extends DataStore {
    private static PreferenceStorage shared;

    private SharedPreferences preferences;

    public static synchronized PreferenceStorage get() {
        if (shared == null) shared = new PreferenceStorage();
        return shared;
    }

    /**
     * The file is opened on the first call rather than at construction, so get() needs no context;
     * the lock stops two first callers from both opening it.
     */
    public synchronized SharedPreferences preferences() {
        if (preferences == null) {
            Context context = ReflectionHelper.applicationProvider.get();
            preferences = context.getSharedPreferences("smartlook_sdk", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public void putString(String value, String key) {
        preferences().edit().putString(key, value).apply();
    }

    public void putBoolean(boolean value, String key) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void putInt(int value, String key) {
        preferences().edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
