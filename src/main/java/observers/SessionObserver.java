/*
 * Pairs a session handler with a session event handler. The constructor sets both once, and
 * callers read them through public final fields.
 */
package observers;

import session.SessionEventHandler;
import session.SessionHandler;

/**
 * Stand-in for the session-recording SDK's internal session observer (not on Maven Central): built by ListenerFactory.
 */
public final class SessionObserver {
    public final SessionHandler sessionHandler;
    public final SessionEventHandler sessionEventHandler;

    /**
     * No null checks are made.
     */
    public SessionObserver(SessionHandler sessionHandler, SessionEventHandler sessionEventHandler) {
        this.sessionHandler = sessionHandler;
        this.sessionEventHandler = sessionEventHandler;
    }
}
