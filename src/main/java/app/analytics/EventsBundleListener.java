/*
 * Forwards allowed measurement events to the registry's sink with kind 2, sending only the event's
 * name, translated by EventNames.lookup where a mapping exists.
 */
package app.analytics;

import android.os.Bundle;

import app.measurement.EventListenerRegistry;

import java.util.Set;

import tracking.EventNames;

import reporting.AnalyticsSender;

public final class EventsBundleListener implements EventListenerRegistry.EventListener {
    public final FilteredEventRegistry filter;

    public EventsBundleListener(FilteredEventRegistry filteredEventRegistry) {
        this.filter = filteredEventRegistry;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        // The allowed set starts empty in FilteredEventRegistry, so nothing is forwarded until
        // names are added to it.
        if (this.filter.allowedEvents.contains(name)) {
            Bundle event = new Bundle();
            Set excluded = FeatureLocalStore.EXCLUDED_EVENTS;
            String mapped = EventNames.lookup(name);
            // Names with no mapping are sent unchanged; if lookup returns null for "x", the bundle
            // carries "x".
            if (mapped == null) {
                mapped = name;
            }
            event.putString("events", mapped);
            ((AnalyticsSender) this.filter.sink).send(2, event);
        }
    }
}
