// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.SmartlookBridgeBase (not on
// Maven Central): only the log messages the merged callbacks read from it, named as the first commit
// calls them (R8 names of the SDK build).
package com.smartlook.sdk.smartlook;

public class SmartlookBridgeBase {
    public static String M0(SetupOptions options) {
        return "setupAndStartRecording() called with: apiKey = " + options.getSmartlookAPIKey();
    }

    public static String N0(SetupOptions options) {
        return "setup() called with: apiKey = " + options.getSmartlookAPIKey();
    }

    public static String K0(Exception exception) {
        return "Bridge call failed: " + exception.getMessage();
    }
}
