/*
 * Two single-method callback types, and a helper that runs one on a cursor and closes the cursor
 * afterwards.
 */
package persistence;

/**
 * Stand-in for the nested callback types of datatransport's internal SQLite event store
 * (com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore, whose
 * Function interface is not public), under the name the first commit imports it by.
 */
public final class ThankYouBinding {
    /**
     * The private constructor means no instances; only the nested types and the static helper are
     * used.
     */
    private ThankYouBinding() {
    }

    /** Maps one value (a cursor, a database) to a result. */
    public interface Function {
        Object apply(Object input);
    }

    /** Works on a cursor or a database. */
    public interface Operation {
        Object apply(Object input);
    }

    /** Runs the operation on the cursor and closes it. */
    public static Object readCursor(android.database.Cursor cursor, Operation operation) {
        try {
            return operation.apply(cursor);
        } finally {
            // This runs in finally, so the cursor is closed even when apply throws, before the
            // exception propagates.
            cursor.close();
        }
    }
}
