/*
 * Wraps one NullObserver, kept in a public final field that the constructor sets and nothing
 * changes.
 */
package referrer;

import noop.NullObserver;

/**
 * Stand-in for the session-recording SDK's internal referrer handler (not on Maven Central): built by RegistryFactory.
 */
public final class ReferrerHandler {
    public final NullObserver observer;

    public ReferrerHandler(NullObserver observer) {
        this.observer = observer;
    }
}
