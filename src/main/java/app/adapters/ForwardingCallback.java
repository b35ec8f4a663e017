/*
 * Routes several unrelated callbacks through one adapter object. The interface method that gets
 * invoked decides what type target must be, and that method casts target to it, so the caller must
 * pair each target with the callback it will receive. Only message() reads kind. onActivityResult
 * sorts a permission-result map into granted and refused lists for a listener. onAvailable
 * connects an analytics connector to a shared hub under the hub's lock, onSuccess forwards a
 * fetched device id, and execute runs an event-store clean-up.
 */
package app.adapters;

import analytics.AnalyticsConnector;

import android.media.MediaCodecInfo;
import android.util.Log;

import com.smartlook.sdk.smartlook.Smartlook;
import com.smartlook.sdk.smartlook.integration.model.Integration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import androidx.activity.result.ActivityResultCallback;

import app.common.PermissionManager;

import logging.Logger2;

import breadcrumbs.BreadcrumbHandler;

import kotlin.collections.CollectionsKt;

import crashlog.CrashLogger;

import crashreport.AnalyticsListener;
import crashreport.AnalyticsProxy;

import deferred.Deferred;
import deferred.Provider;

import deviceid.DeviceIdInfo;

import encoders.EncoderSelector;

import eventlog.AnalyticsEventLogger;

import eventreceivers.BlockingEventReceiver;
import eventreceivers.BreadcrumbCollector;

import eventstore.EventStore;

import functions.BindingCallback;


import runtime.Intrinsics;

import synchronization.Guard;

import tasks.TaskSuccessListener;

import text.MessageFormatter;

public final class ForwardingCallback implements Logger2.MessageProvider, Guard.SuccessListener, Deferred.AvailabilityListener, ActivityResultCallback, TaskSuccessListener {
    /**
     * Read only by message(): 0 describes a rendering task, 1 an encoder choice, and any other
     * value is handed to Smartlook.I0.
     */
    public final int kind;
    /**
     * Its runtime type must match the callback in use, or the cast in that method throws
     * ClassCastException.
     */
    public final Object target;

    public ForwardingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object ob) {
        PermissionManager permissionManager = (PermissionManager) target;
        Map permissions = (Map) ob;
        Intrinsics.checkNotNullParameter(permissionManager, "this$0");
        Logger2.logger.debug("location test: permissions: " + permissions);
        Intrinsics.checkNotNullExpressionValue(permissions, "permissions");
        LinkedHashMap result = new LinkedHashMap();
        // Entries are unboxed as Boolean, so a null value throws NullPointerException.
        // LinkedHashMap keeps the map's iteration order, so {CAMERA=true, LOCATION=false} yields
        // granted [CAMERA].
        for (Object obj : permissions.entrySet()) if ((Boolean) ((Map.Entry) obj).getValue()) {
            result.put(((Map.Entry) obj).getKey(), ((Map.Entry) obj).getValue());
        }
        final List<String> grantedPermissions = CollectionsKt.toList(result.keySet());
        LinkedHashMap target = new LinkedHashMap();
        // The same pass with the test inverted gives the refused list, [LOCATION] in the example
        // above. Each key lands in exactly one list.
        for (Object obj : permissions.entrySet()) if (!(Boolean) ((Map.Entry) obj).getValue()) {
            target.put(((Map.Entry) obj).getKey(), ((Map.Entry) obj).getValue());
        }
        final List<String> notGrantedPermissions = CollectionsKt.toList(target.keySet());
        PermissionManager.PermissionResultListener permissionResultListener = permissionManager.listener;
        // With no listener set, the split result is dropped.
        if (permissionResultListener != null) {
            permissionResultListener.onResult(grantedPermissions, notGrantedPermissions);
        }

    }

    @Override
    public void onAvailable(Provider event) {
        AnalyticsProxy hub = (AnalyticsProxy) target;
        Objects.requireNonNull(hub);
        CrashLogger logger = CrashLogger.instance;
        logger.info("AnalyticsConnector now available.");
        AnalyticsConnector analyticsConnector = (AnalyticsConnector) event.get();
        AnalyticsEventLogger subscriber = new AnalyticsEventLogger(analyticsConnector);
        AnalyticsListener analyticsListener = new AnalyticsListener();
        // Registration returns null when it fails; the code treats that as "a listener is already
        // registered" for this origin.
        AnalyticsConnector.Handle handle = analyticsConnector.register("clx", analyticsListener);
        if (handle == null) {
            // Level 3 is Log.DEBUG, so this message is written only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d(
                        "FirebaseCrashlytics",
                        "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }

            // Fall back to the legacy origin
            handle = analyticsConnector.register("crash", analyticsListener);
            if (handle != null) {
                Log.w(
                        "FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved "
                                + "performance and compatibility with Crashlytics, please update to the latest "
                                + "version.",
                        null);
            }
        }

        // handle is non-null if either the first or the fallback origin accepted the listener.
        if (handle != null) {
            logger.info("Registered Firebase Analytics listener.");
            BreadcrumbCollector breadcrumbCollector = new BreadcrumbCollector();
            // Events pass to the logger through a receiver that blocks for up to 500 ms.
            BlockingEventReceiver eventReceiver = new BlockingEventReceiver(subscriber, 500, TimeUnit.MILLISECONDS);
            // This lock is shared with TaskCallbacks.registerHandler. Holding it while queued
            // handlers are replayed and the source is swapped means a handler registered
            // concurrently either lands in hub.handlers before the replay or goes straight to the
            // new collector, and is never lost.
            synchronized (hub) {
                // Handlers queued while the hub's source was disabled are moved onto the collector
                // before it replaces that source.
                for (BreadcrumbHandler handler : hub.handlers) {
                    breadcrumbCollector.registerHandler(handler);
                }
                analyticsListener.breadcrumbReceiver = breadcrumbCollector;
                analyticsListener.eventReceiver = eventReceiver;
                hub.breadcrumbSource = breadcrumbCollector;
                hub.eventLogger = eventReceiver;
            }
        } else {
            logger.warning("Could not register Firebase Analytics listener; a listener is already registered.");
        }

    }

    @Override
    public void onSuccess(Object ob) {
        BindingCallback onFetched = (BindingCallback) target;
        DeviceIdInfo sync = (DeviceIdInfo) ob;
        Intrinsics.checkNotNullParameter(onFetched, "$onFetched");
        Logger2.logger.debug(MessageFormatter.concat("deviceManager: identifier id: ", sync.id));
        String deviceId = sync.id;
        // Throws if the id is null, so onFetched only ever receives a non-null string.
        Intrinsics.checkNotNullExpressionValue(deviceId, "it.id");
        onFetched.invoke(deviceId);
    }

    @Override
    public String message() {
        switch (kind) {
            case 0: {
                RenderingTask renderingTask = (RenderingTask) target;
                Objects.requireNonNull(renderingTask);
                return "startRenderingTask on session " + renderingTask.record.sessionId + " recordIndex " + renderingTask.record.recordIndex;
            }
            case 1: {
                MediaCodecInfo videoEncoder = (MediaCodecInfo) target;
                List<String> codecNames = EncoderSelector.codecNames;
                return "First encoder choice: codecName = " + videoEncoder.getName();
            }
            default:
                return Smartlook.I0((Integration) target);
        }
    }

    @Override
    public Object execute() {
        // Returns whatever cleanUp returns, unchanged.
        return ((EventStore) target).cleanUp();
    }

}
