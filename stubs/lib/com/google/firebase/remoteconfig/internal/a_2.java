// Stand-in for Firebase Remote Config's internal fetch handler (Remote Config is not on Maven
// Central), under the name the first commit's remoteconfig copy calls it by: the default minimum
// fetch interval (12 hours, in seconds) and the type of a fetch response.
package com.google.firebase.remoteconfig.internal;

public class a_2 {
    public static final long i = 12 * 60 * 60L;

    /** A fetch response: the fetched values as a JSON object, or none when not modified. */
    public static class a_3 {
        public final org.json.JSONObject values;

        public a_3(org.json.JSONObject values) {
            this.values = values;
        }
    }
}
