// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.SmartlookSegmentIntegration
// (not on Maven Central): only the log message the merged callbacks read from it.
package com.smartlook.sdk.smartlook;

public final class SmartlookSegmentIntegration {
    private SmartlookSegmentIntegration() {
    }

    // Named as the first commit calls it (an R8 name of the SDK build).
    public static String c() {
        return "Smartlook: Segment integration enabled";
    }
}
