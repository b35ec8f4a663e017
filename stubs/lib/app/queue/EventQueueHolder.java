// Stand-in for the datatransport holder of the queue of pending events that a critical section
// flushes (internal, not public API).
package app.queue;

public final class EventQueueHolder {
    /** Pending events; flush hands them on. */
    public interface Queue {
        void flush();
    }

    public final Queue queue;

    public EventQueueHolder(Queue queue) {
        this.queue = queue;
    }
}
