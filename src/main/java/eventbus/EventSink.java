/*
 * Holds no state; its public constructor takes no arguments.
 */
package eventbus;

/**
 * Stand-in for the session-recording SDK's internal event sink (not on Maven Central): built by BindingFactory.
 */
public final class EventSink {
    public EventSink() {
    }
}
