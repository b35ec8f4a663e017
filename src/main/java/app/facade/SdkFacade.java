/*
 * Turns setup options into SDK state once, then passes later calls on to the handlers it was built
 * with. A JSON options string can be turned into a setup builder. setup2 checks the API key and
 * wipes stored data when the last recorded SDK version is missing or below a minimum. It then
 * writes configuration values to preference storage, registers lifecycle handlers in the host's
 * callback registry and attaches an optional activity. The static isSetUp flag is shared by all
 * instances and gates the setup-dependent methods: before setup they log a mandatory warning and
 * change nothing or return null, while setLogConfig, createSegmentMiddleware and buildSetupOptions
 * work at any time.
 */
package app.facade;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import screen.ActivityOrientations;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import app.bridge.BridgeHolder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.segment.analytics.Middleware;
import com.smartlook.sdk.smartlook.SetupOptions;
import com.smartlook.sdk.smartlook.Smartlook;
import com.smartlook.sdk.smartlook.analytic.api.EventTrackingMode;
import com.smartlook.sdk.smartlook.analytic.automatic.annotation.ViewState;
import com.smartlook.sdk.smartlook.analytic.automatic.annotation.ViewType;
import com.smartlook.sdk.smartlook.core.api.annotation.RenderingMode;
import com.smartlook.sdk.smartlook.core.api.annotation.RenderingModeOption;
import com.smartlook.sdk.smartlook.core.renderingdata.annotation.WebGLRecordingMode;
import com.smartlook.sdk.smartlook.integration.segment.SegmentMiddlewareOption;
import com.smartlook.sdk.smartlook.util.logging.annotation.LogAspect;
import com.smartlook.sdk.smartlook.util.logging.annotation.LogSeverity;

import logging.ActivityMessage;
import logging.DebugLog;

import loglevel.LogLevelChecker;
import storage.PreferenceStorage;
import sensitivity.SensitivityHandler;

import app.adapters.FileEntryAdapter;
import app.adapters.FrameRateState;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import configuration.ConfigurationHandler;
import integration.AutoIntegrationHandler;
import consistency.ConsistencyHandler;
import consistency.WipeAllDataAction;
import segment.SegmentIntegrationHandler;
import segment.SegmentMiddlewareAdapter;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;


import lifecycle.ApplySetupOptionsAction;
import lifecycle.CallbackRegistry;
import lifecycle.LifecycleCallbacks;
import lifecycle.LifecycleHandler;
import lifecycle.LifecycleObserver;
import lifecycle.SdkHost;
import lifecycle.SetupActivityAction;
import lifecycle.StartRecordingAction;

import app.reflect.ReflectionHelper;
import app.services.ServerEnvironment;
import app.services.ServiceLocator;

import capture.AutoCaptureHandler;

import screenshot.ScreenshotEnvironment;

import detection.AutomaticEventDetector;

import kotlin.text.StringsKt;

import logmessages.MessageBuilder;

import org.json.JSONObject;

import referrer.ReferrerHandler;

import tracking.Tracker;
import session.IdentifyHandler;
import session.SessionEventHandler;
import session.SessionHandler;

import version.Version;

import kotlin.jvm.internal.Intrinsics;

public final class SdkFacade {
    /**
     * The constructor sets every handler field once and nothing here reassigns them, so each
     * method reaches its work through these same objects.
     */
    public final BridgeHolder bridgeInterfaceHandler;
    public final ConfigurationHandler configurationHandler;
    public final ConsistencyHandler consistencyHandler;
    public final AutoIntegrationHandler autoIntegrationHandler;
    public final ReferrerHandler referrerHandler;
    public final IdentifyHandler identifyHandler;
    public final SegmentIntegrationHandler segmentIntegrationHandler;
    public final SensitivityHandler sensitivityHandler;
    public final SessionEventHandler sessionEventHandler;
    public final SessionHandler sessionHandler;
    public final Tracker tracker;
    /**
     * The host that setup2 and startRecording2 drive: it owns the callback registry, the
     * remembered activity reference, the orientation state and the recording flag.
     */
    public final SdkHost sdkLifecycleHandler;

    /**
     * Kotlin intrinsics reject each null argument with an exception, in parameter order, before
     * any field is assigned.
     */
    public SdkFacade(SdkHost sdkLifecycleHandler, Tracker tracker, SessionHandler sessionHandler,
                     IdentifyHandler identifyHandler, AutoIntegrationHandler autoIntegrationHandler,
                     SessionEventHandler sessionEventHandler, SegmentIntegrationHandler segmentIntegrationHandler,
                     SensitivityHandler sensitivityHandler, ConfigurationHandler configurationHandler,
                     ReferrerHandler referrerHandler, ConsistencyHandler consistencyHandler,
                     BridgeHolder bridgeInterfaceHandler) {
        Intrinsics.checkNotNullParameter(sdkLifecycleHandler, "sdkLifecycleHandler");
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        Intrinsics.checkNotNullParameter(sessionHandler, "sessionHandler");
        Intrinsics.checkNotNullParameter(identifyHandler, "identifyHandler");
        Intrinsics.checkNotNullParameter(autoIntegrationHandler, "autoIntegrationHandler");
        Intrinsics.checkNotNullParameter(sessionEventHandler, "sessionEventHandler");
        Intrinsics.checkNotNullParameter(segmentIntegrationHandler, "segmentIntegrationHandler");
        Intrinsics.checkNotNullParameter(sensitivityHandler, "sensitivityHandler");
        Intrinsics.checkNotNullParameter(configurationHandler, "configurationHandler");
        Intrinsics.checkNotNullParameter(referrerHandler, "referrerHandler");
        Intrinsics.checkNotNullParameter(consistencyHandler, "consistencyHandler");
        Intrinsics.checkNotNullParameter(bridgeInterfaceHandler, "bridgeInterfaceHandler");
        this.sdkLifecycleHandler = sdkLifecycleHandler;
        this.tracker = tracker;
        this.sessionHandler = sessionHandler;
        this.identifyHandler = identifyHandler;
        this.autoIntegrationHandler = autoIntegrationHandler;
        this.sessionEventHandler = sessionEventHandler;
        this.segmentIntegrationHandler = segmentIntegrationHandler;
        this.sensitivityHandler = sensitivityHandler;
        this.configurationHandler = configurationHandler;
        this.referrerHandler = referrerHandler;
        this.consistencyHandler = consistencyHandler;
        this.bridgeInterfaceHandler = bridgeInterfaceHandler;
    }

    /**
     * Returns an adapter built from segmentIntegrationHandler alone. A null list is accepted, and
     * in that case the code of ENABLE_DEFAULT is read instead of each option's code.
     */
    public Middleware createSegmentMiddleware(List<? extends SegmentMiddlewareOption> list) {
        SegmentIntegrationHandler segmentIntegrationHandler = this.segmentIntegrationHandler;
        Objects.requireNonNull(segmentIntegrationHandler);
        if (list != null) {
            Iterator<? extends SegmentMiddlewareOption> iterator = list.iterator();
            while (iterator.hasNext()) {
                iterator.next().getCode();
            }
        } else {
            SegmentMiddlewareOption.ENABLE_DEFAULT.getCode();
        }
        return new SegmentMiddlewareAdapter(segmentIntegrationHandler);
    }

    /**
     * Fps, StartNewSession and StartNewSessionAndUser are required, so getInt and getBoolean throw
     * JSONException when one is absent, and UseAdaptiveFramerate defaults to true. For example,
     * {"ApiKey":"k","Fps":2,"StartNewSession":false,"StartNewSessionAndUser":true} gives a builder
     * with key k, adaptive framerate on, fps 2 and startNewSessionAndUser applied.
     */
    public Smartlook.SetupOptionsBuilder buildSetupOptions(String str) throws Exception {
        Intrinsics.checkNotNullParameter(str, "options");
        JSONObject jsonObject = new JSONObject(str);
        // With a null fallback, optString returns null for a missing ApiKey, which the requirement
        // below then rejects.
        String optional = jsonObject.optString("ApiKey", null);
        int i = jsonObject.getInt("Fps");
        boolean z = jsonObject.getBoolean("StartNewSession");
        boolean z2 = jsonObject.getBoolean("StartNewSessionAndUser");
        boolean adaptiveFramerate = jsonObject.optBoolean("UseAdaptiveFramerate", true);

        // A missing or empty key ends the parse with IllegalArgumentException carrying the
        // standard Kotlin require message, before any builder is made.
        boolean apiKeyValid = (optional == null || Intrinsics.areEqual(optional, "")) ? false : true;
        if (!apiKeyValid) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        Smartlook.SetupOptionsBuilder optionsBuilder = new Smartlook.SetupOptionsBuilder(optional).useAdaptiveFramerate(adaptiveFramerate).setFps(i);
        // When both flags are true only startNewSession is applied, because the else branch is
        // never reached.
        if (z) {
            optionsBuilder.startNewSession();
        } else if (z2) {
            optionsBuilder.startNewSessionAndUser();
        }
        Intrinsics.checkNotNullExpressionValue(optionsBuilder, "optionsBuilder");
        return optionsBuilder;
    }

    /**
     * Runs the full setup at most once: after a success the static isSetUp makes every later call
     * return at once. An empty API key only logs a warning and leaves isSetUp false, so a later
     * call with a valid key can still complete setup.
     */
    public void setup2(com.smartlook.sdk.smartlook.SetupOptions setupOptions) {
        Intrinsics.checkNotNullParameter(setupOptions, "setupOptions");
        // check if is already initialized
        if (isSetUp) return;
        String apiKey = setupOptions.getSmartlookAPIKey();
        Intrinsics.checkNotNullExpressionValue(apiKey, "setupOptions.smartlookAPIKey");
        boolean keyIsValid = true;
        if (TextUtils.isEmpty(apiKey)) {
            LogAspect aspect = LogAspect.MANDATORY;
            LogSeverity severity = LogSeverity.WARN;
            keyIsValid = false;
            // api key is empty
            if (LogLevelChecker.checkLevel(DebugLog.getLevel(aspect, false, severity)) == 0) {
                DebugLog.log(aspect, severity, "Smartlook", MessageBuilder.build("Smartlook api key cannot be empty!", ", [logAspect: ", aspect, ']'));
            }
        }
        // if key is not empty
        if (keyIsValid) {
            ConsistencyHandler consistencyHandler = this.consistencyHandler;
            Objects.requireNonNull(consistencyHandler);
            // check consistencyHandler
            LogAspect aspect = LogAspect.CONSISTENCY;
            LogSeverity severity = LogSeverity.DEBUG;
            if (LogLevelChecker.checkLevel(DebugLog.getLevel(aspect, false, severity)) == 0) {
                DebugLog.log(aspect, severity, "ConsistencyHandler", MessageBuilder.build("checkConsistency() called", ", [logAspect: ", aspect, ']'));
            }
            Version version = null;
            // Any failure while reading or parsing the stored version is swallowed and leaves
            // version null, which the check below treats like a missing version and so triggers
            // the wipe.
            try {
                // get sdk version from storage
                String v = ((PreferenceStorage) consistencyHandler.storage).preferences().getString("LAST_KNOWN_SDK_VERSION", null);
                if (v != null) {
                    // parse version from string
                    version = Version.parse(v);
                }
            } catch (Exception unused) {
            }
            LogAspect aspect2 = LogAspect.CONSISTENCY;
            LogSeverity severity2 = LogSeverity.DEBUG;
            if (LogLevelChecker.checkLevel(DebugLog.getLevel(aspect2, false, severity2)) == 0) {
                String message = "checkConsistency(): lastKnownVersion = " + version + " ";
                DebugLog.log(aspect2, severity2, "ConsistencyHandler", message + ", [logAspect: " + aspect2 + "]");
            }
            // if there is no known version or the version is too old
            // remove old unused data
            if (version == null || version.compareTo(ConsistencyHandler.MIN_VERSION) < 0) {
                LogAspect aspect3 = LogAspect.CONSISTENCY;
                LogSeverity severity3 = LogSeverity.INFO;
                if (LogLevelChecker.checkLevel(DebugLog.getLevel(aspect3, false, severity3)) == 0) {
                    DebugLog.log(aspect3, severity3, "ConsistencyHandler", MessageBuilder.build("checkConsistency() old version going to wipe all legacy data", ", [logAspect: ", aspect3, ']'));
                }
                LogAspect aspect4 = LogAspect.CONSISTENCY;
                LogSeverity severity4 = LogSeverity.DEBUG;
                if (LogLevelChecker.checkLevel(DebugLog.getLevel(aspect4, false, severity4)) == 0) {
                    DebugLog.log(aspect4, severity4, "ConsistencyHandler", MessageBuilder.build("wipeAllSDKData() called", ", [logAspect: ", aspect4, ']'));
                }
                ((PreferenceStorage) consistencyHandler.storage).preferences().edit().clear().apply();
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new WipeAllDataAction(null));
                ((PreferenceStorage) consistencyHandler.storage).putString("1.8.7-native", "LAST_KNOWN_SDK_VERSION");
            }
            // update configurationHandler
            ConfigurationHandler configurationHandler = this.configurationHandler;
            Objects.requireNonNull(configurationHandler);
            // use the given event tracking modes, otherwise FULL_TRACKING
            if (!setupOptions.getEventTrackingModes().isEmpty()) {
                List<EventTrackingMode> eventTrackingMode = setupOptions.getEventTrackingModes();
                Intrinsics.checkNotNullExpressionValue(eventTrackingMode, "setupOptions.eventTrackingModes");
                configurationHandler.setEventTrackingModes(eventTrackingMode);
            } else {
                configurationHandler.setEventTrackingModes(CollectionsKt.listOf(EventTrackingMode.FULL_TRACKING));
            }
            ((PreferenceStorage) configurationHandler.storage).putBoolean(setupOptions.isAdaptiveFramerateEnabled(), "ADAPTIVE_FRAMERATE_ENABLED");
            // The experimental flag is stored under SDK_EXPERIMENTAL and also forces
            // GL_SURFACE_CAPTURE to true, whatever the framework check gives.
            boolean isForcedSurfaceCapture = setupOptions.isExperimental();
            Objects.requireNonNull(configurationHandler.sdkInfo);

            // frameworks that need surface capture
            boolean isSurfaceCaptureFramework = Intrinsics.areEqual("nativeapp", "unreal") || Intrinsics.areEqual("nativeapp", "unity") || Intrinsics.areEqual("nativeapp", "unityLite") || Intrinsics.areEqual("nativeapp", "cocos") || Intrinsics.areEqual("nativeapp", "flutter");
            ((PreferenceStorage) configurationHandler.storage).putBoolean(isForcedSurfaceCapture, "SDK_EXPERIMENTAL");
            ((PreferenceStorage) configurationHandler.storage).putBoolean(isSurfaceCaptureFramework || isForcedSurfaceCapture, "GL_SURFACE_CAPTURE");
            Integer fps = null;
            // Only an fps that isFpsValid accepts reaches storage. If that accepted value is null,
            // SDK_FRAME_RATE is removed instead of written, and fps stays null.
            if (configurationHandler.isFpsValid(setupOptions.getFps())) {
                Number fpsValue = setupOptions.getFps();
                if (fpsValue != null) {
                    ((PreferenceStorage) configurationHandler.storage).putInt(fpsValue.intValue(), "SDK_FRAME_RATE");
                } else {
                    ((PreferenceStorage) configurationHandler.storage).remove("SDK_FRAME_RATE");
                }
                fps = setupOptions.getFps();
            }

            // Read after the write above, so for a valid fps it already holds the new value. It is
            // only used when fps stayed null.
            Integer storedFrameRate = configurationHandler.getStoredFps();

            // no valid fps given: fall back to the stored one
            if (fps == null) {
                FrameRateState.fpsUnset = true;
                FrameRateState.fps = storedFrameRate;
            } else {
                FrameRateState.fpsUnset = false;
                FrameRateState.fps = fps;
            }

            DebugLog.setAspectMode(LogAspect.VIDEO_ENCODING, "a", FileEntryAdapter.modeZero);
            // A rendering mode from the options is stored together with its option. Without one,
            // NATIVE is stored with no option.
            if (setupOptions.getRenderingMode() != null) {
                configurationHandler.setRenderingMode(setupOptions.getRenderingMode(), setupOptions.getRenderingModeOption());
            } else {
                // NATIVE rendering by default
                configurationHandler.setRenderingMode(RenderingMode.NATIVE, null);
            }

            // This step must follow the rendering-mode step: WEBGL_ONLY overwrites whatever mode
            // was just set with NO_RENDERING. Any non-null WebGL mode is stored by its enum name,
            // and a null one leaves WEBGL_RECORDING_MODE untouched.
            WebGLRecordingMode webGLRecordingMode = setupOptions.getWebGLRecordingMode();
            if (webGLRecordingMode != null) {
                if (webGLRecordingMode == WebGLRecordingMode.WEBGL_ONLY) {
                    configurationHandler.setRenderingMode(RenderingMode.NO_RENDERING, null);
                }
                ((PreferenceStorage) configurationHandler.storage).putString(webGLRecordingMode.name(), "WEBGL_RECORDING_MODE");
            }

            ((PreferenceStorage) configurationHandler.storage).putInt(setupOptions.getCrashTrackingMode().ordinal(), "CRASH_TRACKING_MODE");
            String smartlookAPIKey = setupOptions.getSmartlookAPIKey();
            Intrinsics.checkNotNullExpressionValue(smartlookAPIKey, "setupOptions.smartlookAPIKey");
            // The stored setting key is taken before the new one is written, so the check
            // further down can tell whether storing the key changed it.
            String fromName = ((PreferenceStorage) configurationHandler.storage).preferences().getString("SDK_SETTING_KEY", null);
            // Prefixes are matched case-sensitively and stripped before storing. "alfa_abc" stores
            // "abc" and selects environment 0, "beta_abc" stores "abc" and selects environment 1,
            // and any other key is stored as given without changing the environment.
            if (StringsKt.startsWith(smartlookAPIKey, "alfa_", false)) {
                String replace$default = StringsKt.replace(smartlookAPIKey, "alfa_", "", false);
                ((PreferenceStorage) configurationHandler.storage).putString(replace$default, "SDK_SETTING_KEY");
                ServerEnvironment.instance.get().setEnvironment(0);
            } else if (StringsKt.startsWith(smartlookAPIKey, "beta_", false)) {
                String replace$default2 = StringsKt.replace(smartlookAPIKey, "beta_", "", false);
                ((PreferenceStorage) configurationHandler.storage).putString(replace$default2, "SDK_SETTING_KEY");
                ServerEnvironment.instance.get().setEnvironment(1);
            } else {
                ((PreferenceStorage) configurationHandler.storage).putString(smartlookAPIKey, "SDK_SETTING_KEY");
            }
            // if the value changed after storing the setting key
            // clear all server setting cache
            if (!Intrinsics.areEqual(fromName, ((PreferenceStorage) configurationHandler.storage).preferences().getString("SDK_SETTING_KEY", null))) {
                ((PreferenceStorage) configurationHandler.storage).remove("SERVER_INTERNAL_RENDERING_MODE");
                ((PreferenceStorage) configurationHandler.storage).remove("LAST_CHECK_FRAMERATE");
                ((PreferenceStorage) configurationHandler.storage).remove("LAST_CHECK_BITRATE");
                ((PreferenceStorage) configurationHandler.storage).remove("SERVER_ANALYTICS");
                ((PreferenceStorage) configurationHandler.storage).remove("SERVER_IS_ALLOWED_RECORDING");
                ((PreferenceStorage) configurationHandler.storage).remove("SERVER_IS_SENSITIVE");
                ((PreferenceStorage) configurationHandler.storage).remove("SERVER_MAX_RECORD_DURATION");
                ((PreferenceStorage) configurationHandler.storage).remove("SERVER_MAX_SESSION_DURATION");
                ((PreferenceStorage) configurationHandler.storage).remove("SERVER_MOBILE_DATA");
                ((PreferenceStorage) configurationHandler.storage).remove("SERVER_CAN_SWITCH_RENDERING_MODE");
                ((PreferenceStorage) configurationHandler.storage).remove("SERVER_STORE_GROUP");
                ((PreferenceStorage) configurationHandler.storage).remove("SERVER_WRITER_HOST");
                ((PreferenceStorage) configurationHandler.storage).remove("SERVER_SESSION_TIMEOUT");
                ((PreferenceStorage) configurationHandler.storage).remove("SERVER_RECORD_NETWORK");
                // After each cached server key is removed, the handler's own server settings are
                // cleared too. If the old key was "abc" and the new key is "alfa_abc", the stored
                // value is "abc" both times, so this whole block is skipped and the cache
                // survives.
                configurationHandler.clearServerSettings();
            }
            SdkHost sdkHost = this.sdkLifecycleHandler;

            Objects.requireNonNull(sdkHost);
            CallbackRegistry callbackRegistry = sdkHost.callbackRegistry;
            // Six handlers come from the service locator. Those behind Lazy holders are created on
            // their first getValue here, so setup is the point where they come into existence.
            LifecycleHandler[] lifecycleHandlerArr = new LifecycleHandler[6];
            ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
            lifecycleHandlerArr[0] = serviceLocator.getViewHolder();
            lifecycleHandlerArr[1] = (LifecycleObserver) ((Lazy) ServiceLocator.parserHolder).getValue();
            lifecycleHandlerArr[2] = (AutomaticEventDetector) ((Lazy) ServiceLocator.sessionManagerHolder).getValue();
            lifecycleHandlerArr[3] = serviceLocator.getFactoryHolder();
            lifecycleHandlerArr[4] = (ScreenshotEnvironment) ((Lazy) ServiceLocator.dispatcherHolder).getValue();
            lifecycleHandlerArr[5] = (AutoCaptureHandler) ((Lazy) ServiceLocator.sinkHolder).getValue();
            Iterable<LifecycleHandler> asList = ArraysKt.asList(lifecycleHandlerArr);
            Objects.requireNonNull(callbackRegistry);
            for (LifecycleHandler lifecycleHandler : asList) {
                // A null entry from the locator makes this check throw, which stops setup before
                // isSetUp is set.
                Intrinsics.checkNotNullParameter(lifecycleHandler, "handler");
                // Each handler's callback is stored in the registry under the handler's own key.
                callbackRegistry.callbacks.put(lifecycleHandler.getKey(), lifecycleHandler.getValue());
            }
            // Must run after the registration loop so the handlers just registered receive
            // ApplySetupOptionsAction. SessionHandler is passed as the class list for the
            // ordering.
            CallbackRegistry.invokeOrdered(sdkHost.callbackRegistry, CollectionsKt.listOf(SessionHandler.class), null, new ApplySetupOptionsAction(setupOptions), 2);
            // The application comes from the reflection helper and is cast to Application. Because
            // isSetUp guards setup2, the callbacks below are registered only once per successful
            // setup.
            Application application2 = (Application) ReflectionHelper.applicationProvider.get();
            LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks(sdkHost);

            // register the activity lifecycle callbacks
            application2.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            // activity passed in the setup options
            Activity rootActivity = setupOptions.getActivity();
            if (rootActivity == null) {
                rootActivity = null;
            }
            // Activity lifecycle callbacks only report events that happen after they are
            // registered. An activity handed in with the options is therefore attached by hand:
            // the host takes it, reads its orientation, keeps a weak reference, dispatches
            // SetupActivityAction in the same order as above and registers it.
            if (rootActivity != null) {
                LogAspect aspect5 = LogAspect.LIFECYCLE;
                LogSeverity severity5 = LogSeverity.DEBUG;
                if (LogLevelChecker.checkLevel(DebugLog.getLevel(aspect5, false, severity5)) == 0) {
                    StringBuilder builder = new StringBuilder();
                    DebugLog.log(aspect5, severity5, "SDKLifecycleHandler",
                            ActivityMessage.build(rootActivity, false, 2, "setup(): irregular setup called: activity = ", builder, ", [logAspect: ", aspect5, ']'));
                }
                sdkHost.attachActivity(rootActivity);

                sdkHost.setOrientations(ActivityOrientations.getOrientation(rootActivity));
                // A weak reference keeps the host from holding the activity alive. startRecording2
                // later reads it to refresh the orientation and skips that step once the activity
                // is gone.
                sdkHost.activityRef = new WeakReference<>(rootActivity);
                CallbackRegistry.invokeOrdered(sdkHost.callbackRegistry, CollectionsKt.listOf(SessionHandler.class), null, new SetupActivityAction(rootActivity), 2);
                sdkHost.registerActivity(rootActivity);
            }
            // app setup finished
            isSetUp = true;
            return;
        }
        // app setup canceled
    }

    /**
     * Passes the mode and option to the configuration handler only after setup. Before setup it
     * only logs a mandatory warning and stores nothing.
     */
    public void setRenderingMode2(RenderingMode renderingMode, RenderingModeOption renderingModeOption) {
        if (isSetUp) {
            this.configurationHandler.setRenderingMode(renderingMode, renderingModeOption);
            return;
        }
        LogAspect mandatory = LogAspect.MANDATORY;
        LogSeverity warning = LogSeverity.WARN;
        if (LogLevelChecker.checkLevel(DebugLog.getLevel(mandatory, false, warning)) == 0) {
            DebugLog.log(mandatory, warning, "Smartlook", MessageBuilder.build("setRenderingMode() cannot be called before SDK setup!", ", [logAspect: ", mandatory, ']'));
        }
    }

    /**
     * All three arguments are checked for null before the isSetUp test, so a null argument throws
     * even when setup has not run. The final true is passed to trackEvent as given.
     */
    public void trackNavigationEvent2(String str, ViewType viewType, ViewState viewState) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(viewType, "viewType");
        Intrinsics.checkNotNullParameter(viewState, "viewState");
        if (isSetUp) {
            this.sessionEventHandler.trackEvent(str, viewType, viewState, true);



            return;
        }
        LogAspect aspect = LogAspect.MANDATORY;
        LogSeverity severity = LogSeverity.WARN;
        if (LogLevelChecker.checkLevel(DebugLog.getLevel(aspect, false, severity)) == 0) {
            DebugLog.log(aspect, severity, "Smartlook", MessageBuilder.build("trackNavigationEvent() cannot be called before SDK setup!", ", [logAspect: ", aspect, ']'));
        }
    }

    /**
     * Usable before setup because it writes only DebugLog's static fields. Duplicates collapse in
     * the set and MANDATORY is always added. For example, [ALL] gives allAspects true and aspects
     * {ALL, MANDATORY}, while an empty list gives allAspects false and aspects {MANDATORY}.
     */
    public void setLogConfig(List<LogAspect> list, LogSeverity logSeverity) {
        Intrinsics.checkNotNullParameter(list, "aspects");
        Intrinsics.checkNotNullParameter(logSeverity, "minimalSeverity");
        DebugLog debugLog = DebugLog.INSTANCE;
        Set<LogAspect> mutableSet;
        mutableSet = CollectionsKt.toMutableSet(list);
        boolean isAll = true;
        // Aspects are compared by code with ALL. A match breaks out with isAll still true, and
        // running out of elements sets it to false.
        if (!mutableSet.isEmpty()) {
            Iterator<LogAspect> it = mutableSet.iterator();
            while (true) {
                if (!it.hasNext()) {
                    isAll = false;
                    break;
                } else if (it.next().getCode() == LogAspect.ALL.getCode()) {
                    break;
                }
            }
        } else {
            isAll = false;
        }
        DebugLog.allAspects = isAll;
        mutableSet.add(LogAspect.MANDATORY);
        DebugLog.aspects = mutableSet;
        DebugLog.minimalSeverity = logSeverity;
    }

    /**
     * Both names are converted with fromName before being stored. A null option name becomes a
     * null option, while the mode name must not be null.
     */
    public void setRenderingModeByName(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "renderingMode");
        if (isSetUp) {
            ConfigurationHandler configurationHandler = this.configurationHandler;
            RenderingMode fromName = RenderingMode.Companion.fromName$default(RenderingMode.Companion, str, null, 2, null);
            RenderingModeOption fromName2 = str2 != null ? RenderingModeOption.Companion.fromName$default(RenderingModeOption.Companion, str2, null, 2, null) : null;
            configurationHandler.setRenderingMode(fromName, fromName2);
            return;
        }
        LogAspect aspect = LogAspect.MANDATORY;
        LogSeverity severity = LogSeverity.WARN;
        if (LogLevelChecker.checkLevel(DebugLog.getLevel(aspect, false, severity)) == 0) {
            DebugLog.log(aspect, severity, "Smartlook", MessageBuilder.build("setRenderingMode() cannot be called before SDK setup!", ", [logAspect: ", aspect, ']'));
        }
    }

    /**
     * Returns null before setup. After setup the flag is passed on to the session handler's URL
     * builder.
     */
    public String getDashboardSessionUrl2(boolean z) {
        String str = null;
        if (isSetUp) {
            str = SessionHandler.getDashboardSessionUrl$default(this.sessionHandler, null, z, 1);
        } else {
            LogAspect aspect = LogAspect.MANDATORY;
            LogSeverity severity = LogSeverity.WARN;
            if (LogLevelChecker.checkLevel(DebugLog.getLevel(aspect, false, severity)) == 0) {
                DebugLog.log(aspect, severity, "Smartlook", MessageBuilder.build("getDashboardSessionUrl() cannot be called before SDK setup!", ", [logAspect: ", aspect, ']'));
            }
        }
        return str;
    }

    /**
     * The view type name is not null-checked and goes straight to fromName, while the name and the
     * view state name must not be null.
     */
    public void trackBridgeNavigationEvent2(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str3, "viewState");
        if (isSetUp) {
            this.sessionEventHandler.trackEvent(str, ViewType.Companion.fromName$default(ViewType.Companion, str2, null, 2, null), ViewState.Companion.fromName$default(ViewState.Companion, str3, null, 2, null), true);



            return;
        }
        LogAspect aspect = LogAspect.MANDATORY;
        LogSeverity severity = LogSeverity.WARN;
        if (LogLevelChecker.checkLevel(DebugLog.getLevel(aspect, false, severity)) == 0) {
            DebugLog.log(aspect, severity, "Smartlook", MessageBuilder.build("trackBridgeNavigationEvent() cannot be called before SDK setup!", ", [logAspect: ", aspect, ']'));
        }
    }

    /**
     * The URL is built from the visitor id the session handler's provider returns at the time of
     * the call, and is null before setup.
     */
    public String getDashboardVisitorUrl2() {
        String str = null;
        if (isSetUp) {
            SessionHandler sessionHandler = this.sessionHandler;
            str = sessionHandler.getDashboardVisitorUrl(sessionHandler.visitorIdProvider.getVisitorId());
        } else {
            LogAspect aspect = LogAspect.MANDATORY;
            LogSeverity severity = LogSeverity.WARN;
            if (LogLevelChecker.checkLevel(DebugLog.getLevel(aspect, false, severity)) == 0) {
                DebugLog.log(aspect, severity, "Smartlook", MessageBuilder.build("getDashboardVisitorUrl() cannot be called before SDK setup!", ", [logAspect: ", aspect, ']'));
            }
        }
        return str;
    }

    /**
     * Unlike setup2, an empty list is passed on as is, with no FULL_TRACKING fallback.
     */
    public void setEventTrackingModes(List<? extends EventTrackingMode> list) {
        Intrinsics.checkNotNullParameter(list, "eventTrackingMode");
        if (isSetUp) {
            this.configurationHandler.setEventTrackingModes(list);
            return;
        }
        LogAspect aspect = LogAspect.MANDATORY;
        LogSeverity severity = LogSeverity.WARN;
        if (LogLevelChecker.checkLevel(DebugLog.getLevel(aspect, false, severity)) == 0) {
            DebugLog.log(aspect, severity, "Smartlook", MessageBuilder.build("setEventTrackingMode() cannot be called before SDK setup!", ", [logAspect: ", aspect, ']'));
        }
    }

    /**
     * Orientations are refreshed only when a remembered activity still exists. The recording flag
     * is set before StartRecordingAction is dispatched to the registry, in the same SessionHandler
     * order that setup2 uses.
     */
    public void startRecording2() {
        if (isSetUp) {
            SdkHost sdkHost = this.sdkLifecycleHandler;
            Objects.requireNonNull(sdkHost);
            LogAspect aspect = LogAspect.LIFECYCLE;
            LogSeverity severity = LogSeverity.DEBUG;
            if (LogLevelChecker.checkLevel(DebugLog.getLevel(aspect, false, severity)) == 0) {
                DebugLog.log(aspect, severity, "SDKLifecycleHandler", MessageBuilder.build("startRecording() called", ", [logAspect: ", aspect, ']'));
            }
            WeakReference<Activity> weakReference = sdkHost.activityRef;
            if (weakReference != null) {
                Activity activity = weakReference.get();
                if (activity != null) {
                    sdkHost.setOrientations(ActivityOrientations.getOrientation(activity));
                }
            }
            sdkHost.recording.set(true);
            CallbackRegistry.invokeOrdered(sdkHost.callbackRegistry, CollectionsKt.listOf(SessionHandler.class), null, StartRecordingAction.INSTANCE, 2);
            return;
        }
        LogAspect aspect2 = LogAspect.MANDATORY;
        LogSeverity severity2 = LogSeverity.WARN;
        if (LogLevelChecker.checkLevel(DebugLog.getLevel(aspect2, false, severity2)) == 0) {
            DebugLog.log(aspect2, severity2, "Smartlook", MessageBuilder.build("startRecording() cannot be called before SDK setup!", ", [logAspect: ", aspect2, ']'));
        }
    }

    /**
     * Static, so one flag is shared by every instance. Only a successful setup2 sets it, and
     * nothing in this class resets it.
     */
    public static boolean isSetUp;
}
