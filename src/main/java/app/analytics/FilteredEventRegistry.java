/*
 * Holds an allow-list of event names and a sink, and registers an EventsBundleListener that checks
 * each event against that set before sending it on.
 */
package app.analytics;

import app.measurement.EventListenerRegistry;

import java.util.HashSet;
import java.util.Set;

import ui.handler.AnalyticsHandler.EventSink;

public final class FilteredEventRegistry {
    public final Set allowedEvents;
    public final EventSink sink;

    public FilteredEventRegistry(EventListenerRegistry eventListenerRegistry, EventSink eventSink) {
        this.sink = eventSink;
        eventListenerRegistry.registerEventListener(new EventsBundleListener(this));
        // The set starts empty; no code in this class adds to it.
        this.allowedEvents = new HashSet();
    }
}
