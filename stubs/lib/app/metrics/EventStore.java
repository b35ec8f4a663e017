// Stand-in for datatransport's LogEventDropped (why queued events were dropped), under the name the
// first commit imports; only the reason it records is declared.
package app.metrics;

public final class EventStore {
    private EventStore() {
    }

    public enum Reason {
        /** The event waited in the store longer than its time to live. */
        MESSAGE_TOO_OLD
    }
}
