// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.core.api.annotation.RenderingModeOption
// (not on Maven Central): values and the name lookup the SDK copy calls.
package com.smartlook.sdk.smartlook.core.api.annotation;

public enum RenderingModeOption {
    BLUEPRINT,ICON_BLUEPRINT,COLOR_WIREFRAME;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The value whose name matches, ignoring case; otherwise the given default (or the first value when null). */
        public static RenderingModeOption fromName$default(Companion companion, String name, RenderingModeOption defaultValue, int mask, Object unused) {
            for (RenderingModeOption value : values()) {
                if (value.name().equalsIgnoreCase(name)) return value;
            }
            return defaultValue != null ? defaultValue : values()[0];
        }
    }
}
