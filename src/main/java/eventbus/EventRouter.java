/*
 * Wraps one SessionEventHandler in a public final field, set once in the constructor and never
 * reassigned; null passes through unchecked.
 */
package eventbus;

import session.SessionEventHandler;

/**
 * Stand-in for the session-recording SDK's internal event router (not on Maven Central): built by AdapterFactory.
 */
public final class EventRouter {
    public final SessionEventHandler sessionEventHandler;

    public EventRouter(SessionEventHandler sessionEventHandler) {
        this.sessionEventHandler = sessionEventHandler;
    }
}
