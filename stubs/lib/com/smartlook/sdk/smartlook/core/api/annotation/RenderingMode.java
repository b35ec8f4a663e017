// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.core.api.annotation.RenderingMode
// (not on Maven Central): values and the name lookup the SDK copy calls.
package com.smartlook.sdk.smartlook.core.api.annotation;

public enum RenderingMode {
    NATIVE,WIREFRAME,NO_RENDERING;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The value whose name matches, ignoring case; otherwise the given default (or the first value when null). */
        public static RenderingMode fromName$default(Companion companion, String name, RenderingMode defaultValue, int mask, Object unused) {
            for (RenderingMode value : values()) {
                if (value.name().equalsIgnoreCase(name)) return value;
            }
            return defaultValue != null ? defaultValue : values()[0];
        }
    }
}
