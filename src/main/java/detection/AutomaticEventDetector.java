/*
 * Holds, in public final fields, the five collaborators it is constructed with; the constructor
 * stores them as given, with no null checks, and nothing here changes them afterwards.
 */
package detection;

import eventbus.EventRouter;
import eventbus.EventSink;
import observers.CallbackDispatcher;
import observers.SessionObserver;
import session.SessionEventHandler;

/**
 * Stand-in for the session-recording SDK's internal automatic event detector (not on Maven Central): built by SessionManagerFactory; registered with the lifecycle callbacks at setup.
 */
public final class AutomaticEventDetector implements lifecycle.LifecycleHandler {
    public final SessionEventHandler sessionEventHandler;
    public final EventSink eventSink;
    public final CallbackDispatcher callbackDispatcher;
    public final SessionObserver sessionObserver;
    public final EventRouter eventRouter;

    /**
     * eventRouter carries its own SessionEventHandler; nothing here requires it to be the same one
     * passed as sessionEventHandler.
     */
    public AutomaticEventDetector(SessionEventHandler sessionEventHandler, EventSink eventSink, CallbackDispatcher callbackDispatcher, SessionObserver sessionObserver, EventRouter eventRouter) {
        this.sessionEventHandler = sessionEventHandler;
        this.eventSink = eventSink;
        this.callbackDispatcher = callbackDispatcher;
        this.sessionObserver = sessionObserver;
        this.eventRouter = eventRouter;
    }
}
