/*
 * Wraps one JSONObject of config values. The object is stored as passed, not copied, so edits to
 * it show through values in every holder.
 */
package configstorage;

import org.json.JSONObject;

/**
 * Stand-in for Firebase Remote Config's internal config container (not on Maven Central): one set
 * of config values, as a JSON object.
 */
public final class ConfigSnapshot {
    public final JSONObject values;

    public ConfigSnapshot(JSONObject values) {
        this.values = values;
    }
}
