/*
 * Connects a measurement event registry to an event sink: the constructor stores the sink, then
 * registers an EventBundleListener that forwards events through this object's sink field.
 */
package app.analytics;

import app.measurement.EventListenerRegistry;

import ui.handler.AnalyticsHandler.EventSink;

public final class AnalyticsEventBridge {
    public final EventSink sink;

    public AnalyticsEventBridge(EventListenerRegistry eventListenerRegistry, EventSink eventSink) {
        this.sink = eventSink;
        eventListenerRegistry.registerEventListener(new EventBundleListener(this));
    }
}
