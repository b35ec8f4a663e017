// Stand-in for datatransport's SQLite event store (SQLiteEventStore; internal, not public API) under
// the name the first commit imports it by: its callback types (a function of a cursor or database,
// a producer) and the count of dropped events per log source and reason.
package app.eventstore;

import app.events.EventTable;
import app.metrics.EventStore;

import java.util.HashMap;
import java.util.Map;

public final class ThankYouBinding {
    public static final EventTable eventTable = new EventTable("events");

    /** Maps a cursor or a database to a result. */
    public interface Listener {
        Object handle(Object input);
    }

    /** Produces a result from the captured database. */
    public interface Handler {
        Object beginTransaction();
    }

    private final Map<String, Map<EventStore.Reason, Long>> dropped = new HashMap<>();

    /** Adds count to the events of logSource dropped for reason. */
    public synchronized void markDropped(long count, EventStore.Reason reason, String logSource) {
        // Here the counts stay only in this object's memory, whereas datatransport's SQLite event
        // store records them in its database.
        Map<EventStore.Reason, Long> byReason = dropped.get(logSource);
        if (byReason == null) {
            byReason = new HashMap<>();
            dropped.put(logSource, byReason);
        }
        Long before = byReason.get(reason);
        byReason.put(reason, (before == null ? 0L : before) + count);
    }
}
