/*
 * Holds the ids that identify the current recording: a random session id in a volatile field and a
 * visitor id kept by the nested provider behind its own lock. The constructor only stores the
 * eight collaborators it receives and calls none of them. resetSession swaps in a new session id
 * and, when asked, a new visitor id, while the link builders read the ids at call time, so a link
 * built before a reset still names the old session.
 */
package session;

import java.util.UUID;

import configuration.ConfigurationHandler;
import event.EventBundle;
import integration.AutoIntegrationHandler;
import interop.BridgeInterfaceHandler;
import lifecycle.LifecycleHandler;
import processing.ReportProcessor;
import sdk.internal.engine.core.flow.registry.ScreenshotRegistry;
import state.Reducer;
import tracking.Tracker;

/**
 * Stand-in for the session-recording SDK's internal session handler (not on Maven Central): the
 * current session and visitor ids, the dashboard links made from them, and the session reset.
 * Built by ViewFactory; registered first with the lifecycle callbacks.
 */
public final class SessionHandler implements LifecycleHandler {
    /**
     * Base of every dashboard link; the session and visitor paths are appended to it, each
     * starting with its own slash.
     */
    public static final String DASHBOARD_URL = "https://app.smartlook.com";

    /** Gives the id of the visitor being recorded; a new visitor gets a new id. */
    public static final class VisitorIdProvider {
        /**
         * Each provider starts with its own random id, so a new SessionHandler also means a new
         * visitor id; nothing here persists it.
         */
        private String visitorId = UUID.randomUUID().toString();

        /**
         * Both methods lock the provider, so a reader always sees the id from the latest renew.
         */
        public synchronized String getVisitorId() {
            return visitorId;
        }

        /**
         * Package-private, so only code in the session package, such as resetSession, can renew
         * the visitor.
         */
        synchronized void renew() {
            visitorId = UUID.randomUUID().toString();
        }
    }

    public final Reducer reducer;
    public final Tracker tracker;
    public final ScreenshotRegistry screenshotRegistry;
    public final AutoIntegrationHandler autoIntegrationHandler;
    public final ReportProcessor reportProcessor;
    public final ConfigurationHandler configurationHandler;
    public final EventBundle eventBundle;
    public final BridgeInterfaceHandler bridgeInterfaceHandler;
    /**
     * Created with the handler rather than passed in, so each handler owns exactly one provider.
     */
    public final VisitorIdProvider visitorIdProvider = new VisitorIdProvider();
    /**
     * Volatile so that a reset on one thread is seen by readers on other threads; the field is
     * only ever replaced with a new string.
     */
    private volatile String sessionId = UUID.randomUUID().toString();

    public SessionHandler(Reducer reducer, Tracker tracker, ScreenshotRegistry screenshotRegistry,
                          AutoIntegrationHandler autoIntegrationHandler, ReportProcessor reportProcessor,
                          ConfigurationHandler configurationHandler, EventBundle eventBundle,
                          BridgeInterfaceHandler bridgeInterfaceHandler) {
        this.reducer = reducer;
        this.tracker = tracker;
        this.screenshotRegistry = screenshotRegistry;
        this.autoIntegrationHandler = autoIntegrationHandler;
        this.reportProcessor = reportProcessor;
        this.configurationHandler = configurationHandler;
        this.eventBundle = eventBundle;
        this.bridgeInterfaceHandler = bridgeInterfaceHandler;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** Link to the session; withTimestamp adds the current time as the position to open at. */
    public String getDashboardSessionUrl(String sessionId, boolean withTimestamp) {
        // A null argument means the current session; the field is read once, so the link uses a
        // single id even if a reset runs meanwhile.
        String id = sessionId != null ? sessionId : this.sessionId;
        String url = DASHBOARD_URL + "/sessions/" + id;
        // The appended time is the wall clock in milliseconds since the epoch at the moment of the
        // call.
        return withTimestamp ? url + "?time=" + System.currentTimeMillis() : url;
    }

    /** Kotlin-style default-argument entry: bit 1 of mask means "the current session". */
    public static String getDashboardSessionUrl$default(SessionHandler handler, String sessionId, boolean withTimestamp, int mask) {
        // Mask 1 or 3 ignores the passed id and links the current session, while mask 0 uses the
        // id as given, which still falls back to the current session when it is null;
        // withTimestamp is always passed through.
        return handler.getDashboardSessionUrl((mask & 1) != 0 ? null : sessionId, withTimestamp);
    }

    /**
     * The id is appended as given, so a null visitor id becomes the text "null" in the path.
     */
    public String getDashboardVisitorUrl(String visitorId) {
        return DASHBOARD_URL + "/visitors/" + visitorId;
    }

    /** Starts a new session; with resetUser also a new visitor. */
    public void resetSession(boolean resetUser) {
        // The old session id is dropped, and getSessionId returns the new one right away.
        sessionId = UUID.randomUUID().toString();
        // Without resetUser the visitor id survives, so the new session still links to the same
        // visitor.
        if (resetUser) visitorIdProvider.renew();
    }
}
