/*
 * Pairs a session event handler with a configuration handler in public final fields; the
 * constructor only stores them, so the router adds no logic between them.
 */
package router;

import configuration.ConfigurationHandler;
import session.SessionEventHandler;

/**
 * Stand-in for the session-recording SDK's internal session router (not on Maven Central): built by RouterFactory.
 */
public final class SessionRouter {
    public final SessionEventHandler sessionEventHandler;
    public final ConfigurationHandler configurationHandler;

    public SessionRouter(SessionEventHandler sessionEventHandler, ConfigurationHandler configurationHandler) {
        this.sessionEventHandler = sessionEventHandler;
        this.configurationHandler = configurationHandler;
    }
}
