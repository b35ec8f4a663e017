// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.SmartlookBase (not on Maven
// Central): the public recording API. It hands on to the app's copy of the SDK, app.facade.SdkFacade
// (built by app.services.ServiceLocator), wherever that copy implements the call.
package com.smartlook.sdk.smartlook;

import app.facade.SdkFacade;
import app.services.ServiceLocator;

public class SmartlookBase {

    private static SdkFacade facade() {
        return ServiceLocator.getDefaultContext();
    }

    public static void setup(SetupOptions options) {
        facade().setup2(options);
    }

    public static void startRecording() {
        facade().startRecording2();
    }

    /** Recording runs once the SDK copy is set up and its host's recording flag is on. */
    public static boolean isRecording() {
        return SdkFacade.isSetUp && facade().sdkLifecycleHandler.recording.get();
    }

    public static void stopRecording() {
        facade().sdkLifecycleHandler.recording.set(false);
    }

    /** Starts a new session; with resetUser a new visitor as well. */
    public static void resetSession(boolean resetUser) {
        facade().sessionHandler.resetSession(resetUser);
    }

    public static void registerBlacklistedClass(Class<?> blacklistedClass) {
        facade().sensitivityHandler.blacklistedClasses.add(blacklistedClass);
    }

    // Log messages of the SDK, named as the first commit calls them (R8 names of the SDK build).
    public static String t(android.view.View view) {
        return "registerBlacklistedView() called with: view = " + view;
    }

    public static String Z(Object capturingErrors) {
        return "Errors while capturing: " + capturingErrors;
    }

    public static String X(com.smartlook.sdk.smartlook.core.session.model.UserProperties properties) {
        return "setUserProperties() called with: userProperties = " + properties;
    }

    public static String r(com.smartlook.sdk.smartlook.core.video.sensitivity.model.RecordingMask mask) {
        return "setRecordingMask() called with: recordingMask = " + mask;
    }

    public static String F(com.smartlook.sdk.smartlook.core.api.annotation.RenderingMode mode) {
        return "setRenderingMode() called with: renderingMode = " + mode;
    }

    public static String W(com.smartlook.sdk.smartlook.core.video.sensitivity.model.SmartlookSensitivity sensitivity, Class<?>[] classes) {
        return "setViewClassSensitivity() called with: sensitivity = " + sensitivity + ", classes = " + java.util.Arrays.toString(classes);
    }

    public static String T(String key, String value) {
        return "setGlobalEventProperty() called with: key = " + key + ", value = " + value;
    }

    public static String P() {
        return "stopRecording() called";
    }

    public static String G() {
        return "startRecording() called";
    }

    public static String z(java.util.List<?> list) {
        return "setEventTrackingModes() called with: eventTrackingModes = " + list;
    }

    public static String S(com.smartlook.sdk.smartlook.analytic.api.EventTrackingMode mode) {
        return "setEventTrackingMode() called with: eventTrackingMode = " + mode;
    }

    public static String n() {
        return "Smartlook: recording is not running";
    }

    public static String H0() {
        return "Smartlook: identifier not available";
    }

    public static String i0() {
        return "Smartlook: user identifier set";
    }

    public static String v() {
        return "Smartlook: recording is already running";
    }

    public static void setUserIdentifier(String identifier) {
        facade().identifyHandler.setUserIdentifier(identifier);
    }
}
