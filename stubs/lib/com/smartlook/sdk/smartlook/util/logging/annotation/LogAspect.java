// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.util.logging.annotation.LogAspect
// (the SDK is not on Maven Central): the log aspects the app's copy of the SDK logs under.
package com.smartlook.sdk.smartlook.util.logging.annotation;

public enum LogAspect {
    ALL(0), MANDATORY(1), CONSISTENCY(2), LIFECYCLE(3), VIDEO_CAPTURE(4), VIDEO_ENCODING(5), REST(6),
    ORIENTATION_CHANGES(7), BRIDGE_WIREFRAME(8);

    private final int code;

    LogAspect(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
