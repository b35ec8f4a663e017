// Stand-in for the datatransport SQLite event store (R8 name g7.q_2; not served under this name):
// its cursor function type, and the record of events dropped per log source and reason.
package g7;

import java.util.HashMap;
import java.util.Map;

public class q_2 {
    /** The store's schema version marker. */
    public static final w6.b_2 x = new w6.b_2();

    private final Map<String, Integer> dropped = new HashMap<>();

    /** Reads a query's cursor into a result. */
    public interface b_2 {
        Object b(Object cursor);
    }

    /** Records [count] events of [logSource] dropped for [reason]. */
    public void a(int count, d7.c_2.a_2 reason, String logSource) {
        String key = logSource + "/" + reason;
        Integer previous = dropped.get(key);
        dropped.put(key, (previous == null ? 0 : previous) + count);
    }
}
