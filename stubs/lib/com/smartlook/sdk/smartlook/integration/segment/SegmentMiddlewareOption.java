// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.integration.segment.SegmentMiddlewareOption
// (not on Maven Central).
package com.smartlook.sdk.smartlook.integration.segment;

public enum SegmentMiddlewareOption {
    ENABLE_DEFAULT(0), ENABLE_TRACK(1), ENABLE_SCREEN(2), ENABLE_IDENTIFY(3), ENABLE_ALIAS(4), ENABLE_RESET(5);

    private final int code;

    SegmentMiddlewareOption(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
