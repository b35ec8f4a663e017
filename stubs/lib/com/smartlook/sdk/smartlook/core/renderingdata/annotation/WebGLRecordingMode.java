// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.core.renderingdata.annotation.WebGLRecordingMode
// (not on Maven Central).
package com.smartlook.sdk.smartlook.core.renderingdata.annotation;

public enum WebGLRecordingMode {
    NO_WEBGL, WEBGL_ONLY, MIXED
}
