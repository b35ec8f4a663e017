// Stand-in for datatransport's SynchronizationGuard.CriticalSection (work run while holding the
// event store's guard), under the names the first commit uses for it.
package app.callbacks;

public final class Callbacks {
    private Callbacks() {
    }

    /** Work run under the guard; returns its result. */
    public interface TaskHandler {
        Object flushQueue();
    }
}
