// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.core.video.sensitivity.model.SmartlookSensitivity
// (not on Maven Central): whether views are hidden from or shown in recordings.
package com.smartlook.sdk.smartlook.core.video.sensitivity.model;

public enum SmartlookSensitivity {
    SENSITIVE, INSENSITIVE
}
