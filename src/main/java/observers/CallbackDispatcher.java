/*
 * Holds five collaborators, fixed at construction and read through public fields; the class has no
 * behaviour of its own.
 */
package observers;

import event.EventBundle;
import lifecycle.LifecycleObserver;
import lifecycle.SdkHost;
import session.SessionEventHandler;
import session.SessionHandler;

/**
 * Stand-in for the session-recording SDK's internal callback dispatcher (not on Maven Central): built by StreamFactory.
 */
public final class CallbackDispatcher {
    /**
     * Every field is final, so these references never change after construction.
     */
    public final SdkHost host;
    public final SessionHandler sessionHandler;
    public final SessionEventHandler sessionEventHandler;
    public final LifecycleObserver lifecycleObserver;
    public final EventBundle eventBundle;

    /**
     * Stores each argument as given, with no null checks; the objects are shared, not copied.
     */
    public CallbackDispatcher(SdkHost host, SessionHandler sessionHandler, SessionEventHandler sessionEventHandler, LifecycleObserver lifecycleObserver, EventBundle eventBundle) {
        this.host = host;
        this.sessionHandler = sessionHandler;
        this.sessionEventHandler = sessionEventHandler;
        this.lifecycleObserver = lifecycleObserver;
        this.eventBundle = eventBundle;
    }

/** Shared defaults read by StreamFactory before it builds the dispatcher. */
    public static final Object defaults = new Object();
}
