/*
 * Holds the EventBundle it was built with in one public final field; null is not checked.
 */
package event;


/**
 * Stand-in for the session-recording SDK's internal event loader (not on Maven Central): built by LoaderFactory.
 */
public final class EventLoader {
    public final EventBundle eventBundle;

    public EventLoader(EventBundle eventBundle) {
        this.eventBundle = eventBundle;
    }
}
