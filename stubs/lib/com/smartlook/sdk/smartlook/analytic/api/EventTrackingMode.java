// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.analytic.api.EventTrackingMode
// (not on Maven Central).
package com.smartlook.sdk.smartlook.analytic.api;

public enum EventTrackingMode {
    FULL_TRACKING, IGNORE_USER_INTERACTION, IGNORE_NAVIGATION_INTERACTION, IGNORE_RAGE_CLICKS, NO_TRACKING
}
