// Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.FirebaseRemoteConfig (Remote
// Config is not on Maven Central). Defaults come from an XML resource (setDefaultsAsync(resId), the
// <defaultsMap><entry><key/><value/></entry></defaultsMap> format); fetchAndActivate() activates the
// values of a JSON object read from the file named by the setting (system property)
// "photoprint.remoteconfig.file", else from <filesDir>/remote_config.json. Activated values win over
// the defaults.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String FETCH_FILE_SETTING = "photoprint.remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        // One instance per application, as one per app process on a device.
        Context application = currentApplication();
        if (instance == null || instance.context != application) instance = new FirebaseRemoteConfig(application);
        return instance;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to read the remote config with", e);
        }
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) key = parser.getText().trim();
                    else if (tag.equals("value")) value = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("entry") && key != null) {
                        read.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(read);
        }
        return Tasks.forResult(null);
    }

    /** Reads the fetch source and activates it; true when values were activated. */
    public Task<Boolean> fetchAndActivate() {
        // Firebase fetches from its backend and applies the fetch timeout and minimum fetch
        // interval. This stub instead reads a local file on every call and ignores the settings.
        String setting = System.getProperty(FETCH_FILE_SETTING);
        File file = setting != null ? new File(setting) : new File(context.getFilesDir(), "remote_config.json");
        if (!file.isFile()) return Tasks.forResult(false);
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Map<String, String> read = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                read.put(key, String.valueOf(json.get(key)));
            }
            synchronized (this) {
                activated.clear();
                activated.putAll(read);
            }
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    private synchronized String raw(String key) {
        String value = activated.get(key);
        return value != null ? value : defaults.get(key);
    }

    public String getString(String key) {
        String value = raw(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            // Here an activated value that does not parse gives 0, where Firebase would first fall
            // back to the key's default; getDouble does the same.
            return Long.parseLong(raw(key));
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(raw(key));
        } catch (RuntimeException e) {
            return 0.0;
        }
    }

    public boolean getBoolean(String key) {
        String value = raw(key);
        // Only "true" in any case and "1" count as true here. Firebase also accepts t, yes, y and
        // on, and falls back to the default for an activated value that is neither true nor false.
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
    }
}
