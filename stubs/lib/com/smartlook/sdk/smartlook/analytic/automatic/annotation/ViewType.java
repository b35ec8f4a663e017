// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.analytic.automatic.annotation.ViewType
// (not on Maven Central): values and the name lookup the SDK copy calls.
package com.smartlook.sdk.smartlook.analytic.automatic.annotation;

public enum ViewType {
    ACTIVITY,FRAGMENT,DIALOG;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The value whose name matches, ignoring case; otherwise the given default (or the first value when null). */
        public static ViewType fromName$default(Companion companion, String name, ViewType defaultValue, int mask, Object unused) {
            for (ViewType value : values()) {
                if (value.name().equalsIgnoreCase(name)) return value;
            }
            return defaultValue != null ? defaultValue : values()[0];
        }
    }
}
