/*
 * Holds no state; its public constructor takes no arguments.
 */
package event;

/**
 * Stand-in for the session-recording SDK's internal event bundle (not on Maven Central): built by BundleFactory.
 */
public final class EventBundle {
    public EventBundle() {
    }
}
