/*
 * Records each tracked event as one string of view type, name and view state joined by colons, in
 * arrival order, in a synchronized list that several threads can add to.
 */
package session;

import com.smartlook.sdk.smartlook.analytic.automatic.annotation.ViewState;
import com.smartlook.sdk.smartlook.analytic.automatic.annotation.ViewType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tracking.Tracker;

/**
 * Stand-in for the session-recording SDK's internal session event handler (not on Maven Central):
 * keeps the navigation events tracked in the current session. Built by ReducerFactory.
 */
public final class SessionEventHandler {
    public final SessionHandler sessionHandler;
    public final Tracker tracker;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public SessionEventHandler(SessionHandler sessionHandler, Tracker tracker) {
        this.sessionHandler = sessionHandler;
        this.tracker = tracker;
    }

    public void trackEvent(String name, ViewType viewType, ViewState viewState, boolean manual) {
        // Built by string concatenation, so each enum appears through its toString and a null name
        // appears as "null"; the manual flag does not change the string.
        events.add(viewType + ":" + name + ":" + viewState);
    }

    public List<String> getEvents() {
        // Returns the live synchronized list rather than a copy, so events added later show up in
        // it.
        return events;
    }
}
