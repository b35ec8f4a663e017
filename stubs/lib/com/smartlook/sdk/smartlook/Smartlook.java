// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.Smartlook (not on Maven
// Central): its SetupOptionsBuilder. Recording itself is SmartlookBase's.
package com.smartlook.sdk.smartlook;

import android.app.Activity;

public class Smartlook extends SmartlookBase {

    // Log message of the SDK, named as the first commit calls it (an R8 name of the SDK build).
    public static String L0(com.smartlook.sdk.smartlook.integration.model.Integration integration) {
        return "enableIntegration() called with: integration = " + integration;
    }

    public static String I0(com.smartlook.sdk.smartlook.integration.model.Integration integration) {
        return "disableIntegration() called with: integration = " + integration;
    }

    public static String J0() {
        return "Smartlook: new session started";
    }

    public static String K0() {
        return "Smartlook: setup options applied";
    }

    public static final class SetupOptionsBuilder {
        private final SetupOptions options = new SetupOptions();

        public SetupOptionsBuilder(String apiKey) {
            options.apiKey = apiKey;
        }

        public SetupOptionsBuilder setFps(int fps) {
            options.fps = fps;
            return this;
        }

        public SetupOptionsBuilder useAdaptiveFramerate(boolean enabled) {
            options.adaptiveFramerate = enabled;
            return this;
        }

        public SetupOptionsBuilder startNewSession() {
            options.startNewSession = true;
            return this;
        }

        public SetupOptionsBuilder startNewSessionAndUser() {
            options.startNewSessionAndUser = true;
            return this;
        }

        public SetupOptionsBuilder setActivity(Activity activity) {
            options.activity = activity;
            return this;
        }

        public SetupOptions build() {
            return options;
        }
    }
}
