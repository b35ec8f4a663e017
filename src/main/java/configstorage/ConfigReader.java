/*
 * Reads values from config snapshots and reports reads to registered listeners. The static helpers
 * work on whichever cache is passed. The instance holds the activated and default caches plus the
 * listener list that notifyListeners walks.
 */
package configstorage;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * Stand-in for Firebase Remote Config's internal get-parameter handler (not on Maven Central):
 * reads a value from the activated or the default cache and tells the listeners which activated
 * values were read.
 */
public final class ConfigReader {
    public final ConfigCache activeCache;
    public final ConfigCache defaultsCache;
    /**
     * Copy-on-write, so listeners may be added or removed while notifyListeners runs; each loop
     * walks the list as it was when the loop began.
     */
    public final List<BiConsumer<String, ConfigSnapshot>> listeners = new CopyOnWriteArrayList<>();

    public ConfigReader(ConfigCache activeCache, ConfigCache defaultsCache) {
        this.activeCache = activeCache;
        this.defaultsCache = defaultsCache;
    }

    public static ConfigSnapshot readSnapshot(ConfigCache cache) {
        return cache.get();
    }

    /** The value as a Long, or null when the cache has none or it is not a number. */
    public static Long readLong(ConfigCache cache, String key) {
        ConfigSnapshot snapshot = cache.get();
        if (snapshot == null) return null;
        try {
            // getLong also accepts a numeric string and truncates fractions, so 2.7 gives 2. A
            // missing key or a non-numeric value throws JSONException, which becomes null.
            return Long.valueOf(snapshot.values.getLong(key));
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    public void notifyListeners(String key, ConfigSnapshot snapshot) {
        // A null snapshot means nothing was read, so no listener is called.
        if (snapshot == null) return;
        for (BiConsumer<String, ConfigSnapshot> listener : listeners) listener.accept(key, snapshot);
    }

    public static void logMissing(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
