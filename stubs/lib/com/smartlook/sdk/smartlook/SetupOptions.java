// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.SetupOptions (not on Maven
// Central): the options Smartlook.SetupOptionsBuilder collects and the SDK copy's setup reads.
package com.smartlook.sdk.smartlook;

import android.app.Activity;

import com.smartlook.sdk.smartlook.analytic.api.EventTrackingMode;
import com.smartlook.sdk.smartlook.core.api.annotation.RenderingMode;
import com.smartlook.sdk.smartlook.core.api.annotation.RenderingModeOption;
import com.smartlook.sdk.smartlook.core.renderingdata.annotation.WebGLRecordingMode;

import java.util.ArrayList;
import java.util.List;

public final class SetupOptions {
    public enum CrashTrackingMode { NONE, JAVA, NATIVE }

    String apiKey;
    Integer fps;
    boolean adaptiveFramerate = true;
    boolean experimental;
    boolean startNewSession;
    boolean startNewSessionAndUser;
    Activity activity;
    RenderingMode renderingMode;
    RenderingModeOption renderingModeOption;
    WebGLRecordingMode webGLRecordingMode;
    CrashTrackingMode crashTrackingMode = CrashTrackingMode.JAVA;
    final List<EventTrackingMode> eventTrackingModes = new ArrayList<>();

    public String getSmartlookAPIKey() { return apiKey; }
    public Integer getFps() { return fps; }
    public boolean isAdaptiveFramerateEnabled() { return adaptiveFramerate; }
    public boolean isExperimental() { return experimental; }
    public boolean isStartNewSession() { return startNewSession; }
    public boolean isStartNewSessionAndUser() { return startNewSessionAndUser; }
    public Activity getActivity() { return activity; }
    public RenderingMode getRenderingMode() { return renderingMode; }
    public RenderingModeOption getRenderingModeOption() { return renderingModeOption; }
    public WebGLRecordingMode getWebGLRecordingMode() { return webGLRecordingMode; }
    public CrashTrackingMode getCrashTrackingMode() { return crashTrackingMode; }
    public List<EventTrackingMode> getEventTrackingModes() { return eventTrackingModes; }
}
