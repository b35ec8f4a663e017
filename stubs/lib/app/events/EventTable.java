// Stand-in for the schema of datatransport's SQLite event store (SchemaManager; internal, not public
// API): the name of the table that queued events are kept in.
package app.events;

public final class EventTable {
    public final String name;

    public EventTable(String name) {
        this.name = name;
    }
}
