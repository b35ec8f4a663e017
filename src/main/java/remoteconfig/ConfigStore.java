/*
 * Reads typed config values, preferring the activated cache and falling back to defaults. It also
 * converts JSON arrays of objects into lists of string maps. The constructor only stores its
 * collaborators. The two getters use only cacheStorage, while SettingsCommitTask reads
 * metadataClient.
 */
package remoteconfig;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsClient;
import configstorage.ConfigCache;
import configstorage.ConfigReader;
import configstorage.ConfigSnapshot;
import com.google.firebase.FirebaseApp;
import experiments.ExperimentsClient;

public class ConfigStore {
    /**
     * Builds one map per array element, in array order, with every value read as a string. A
     * non-object element or a read failure throws JSONException to the caller.
     */
    public static List<Map<String, String>> toMapList(JSONArray array) throws JSONException {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            HashMap hashMap = new HashMap();
            JSONObject jsonObject = array.getJSONObject(i);
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                hashMap.put(key, jsonObject.getString(key));
            }
            arrayList.add(hashMap);
        }
        return arrayList;
    }

    public final ExperimentsClient experiments;
    public final AnalyticsClient analytics;

    public final Executor executor;

    public final ConfigCache defaultConfigs;

    public final ConfigCache fetchedConfigs;

    public final ConfigCache activatedConfigs;

    public final com.google.firebase.remoteconfig.internal.a_2 fetchHandler;

    /**
     * This is the only collaborator the getters read. Its active cache is checked before its
     * defaults cache.
     */
    public final ConfigReader cacheStorage;

    public final com.google.firebase.remoteconfig.internal.b_2 metadataClient;
    public final Context context;


    public ConfigStore(Context context, FirebaseApp app, AnalyticsClient analyticsClient, ExperimentsClient experimentsClient,
            Executor executor, ConfigCache defaultCache, ConfigCache fetchedCache, ConfigCache activatedCache,
            com.google.firebase.remoteconfig.internal.a_2 handler, ConfigReader reader,
            com.google.firebase.remoteconfig.internal.b_2 metadata) {
        this.context = context;
        this.analytics = analyticsClient;
        this.experiments = experimentsClient;
        this.executor = executor;
        this.defaultConfigs = defaultCache;
        this.fetchedConfigs = fetchedCache;
        this.activatedConfigs = activatedCache;
        this.fetchHandler = handler;
        this.cacheStorage = reader;
        this.metadataClient = metadata;
    }

    /**
     * Returns the activated value if present, otherwise the default, otherwise logs the miss and
     * returns 0. Only a hit in the active cache notifies listeners, passing the key and a fresh
     * read of the active snapshot.
     */
    public long getLong(String key) {
        long longValue;
        ConfigReader reader = cacheStorage;
        Long activeValue = ConfigReader.readLong(reader.activeCache, key);
        if (activeValue != null) {
            reader.notifyListeners(key, ConfigReader.readSnapshot(reader.activeCache));
            longValue = activeValue.longValue();
        } else {
            Long defaultValue = ConfigReader.readLong(reader.defaultsCache, key);
            if (defaultValue != null) {
                longValue = defaultValue.longValue();
            } else {
                ConfigReader.logMissing(key, "Long");
                longValue = 0;
            }
        }
        return longValue;
    }

    /**
     * Follows the same lookup order as getLong. Here, a lookup failure is a JSONException from the
     * snapshot's values, which is caught and treated as absent.
     */
    public String getString(String key) {
        String value;
        ConfigReader reader = cacheStorage;
        ConfigSnapshot activeSnapshot = ConfigReader.readSnapshot(reader.activeCache);
        String defaultValue = null;
        // A missing active snapshot and a key absent from it both leave value null, so either case
        // falls through to the defaults.
        if (activeSnapshot != null) {
            try {
                value = activeSnapshot.values.getString(key);
            } catch (JSONException ignored) {
                value = null;
            }
        } else {
            value = null;
        }
        if (value != null) {
            // Listeners hear only about values served from the active cache. Default and missing
            // values are returned without notification; a miss is only logged.
            reader.notifyListeners(key, ConfigReader.readSnapshot(reader.activeCache));
        } else {
            ConfigSnapshot defaultSnapshot = ConfigReader.readSnapshot(reader.defaultsCache);
            if (defaultSnapshot != null) {
                try {
                    defaultValue = defaultSnapshot.values.getString(key);
                } catch (JSONException ignored) {
                }
            }
            if (defaultValue != null) {
                value = defaultValue;
            } else {
                ConfigReader.logMissing(key, "String");
                // A key found nowhere yields an empty string, never null, so callers cannot tell a
                // missing key from an empty configured value.
                value = "";
            }
        }
        return value;
    }
}
