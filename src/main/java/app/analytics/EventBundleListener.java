/*
 * Forwards measurement events to the bridge's sink with kind 3, dropping any event whose origin is
 * null or "crash" or whose name is in FeatureLocalStore.EXCLUDED_EVENTS.
 */
package app.analytics;

import android.os.Bundle;

import app.measurement.EventListenerRegistry;

import reporting.AnalyticsSender;

public final class EventBundleListener implements EventListenerRegistry.EventListener {
    public final AnalyticsEventBridge bridge;

    public EventBundleListener(AnalyticsEventBridge analyticsEventBridge) {
        this.bridge = analyticsEventBridge;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        if (origin != null && !origin.equals("crash") && !FeatureLocalStore.EXCLUDED_EVENTS.contains(name)) {
            // The incoming params bundle is nested under "params" beside name and
            // timestampInMillis, so the receiver gets one bundle per event.
            Bundle event = new Bundle();
            event.putString("name", name);
            event.putLong("timestampInMillis", timestamp);
            event.putBundle("params", params);
            ((AnalyticsSender) this.bridge.sink).send(3, event);
        }
    }
}
