// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.core.session.model.UserProperties
// (not on Maven Central): properties of the recorded user.
package com.smartlook.sdk.smartlook.core.session.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserProperties {
    private final Map<String, String> values = new LinkedHashMap<>();

    public UserProperties putString(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Map<String, String> toMap() {
        return values;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
