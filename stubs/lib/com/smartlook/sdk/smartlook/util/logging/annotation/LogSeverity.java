// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.util.logging.annotation.LogSeverity
// (not on Maven Central): log severities, lowest first.
package com.smartlook.sdk.smartlook.util.logging.annotation;

public enum LogSeverity {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
