/*
 * Offers one shared instance through INSTANCE; the private constructor allows no other, and the
 * class holds no state.
 */
package noop;

/**
 * Stand-in for the session-recording SDK's internal no-op observer (the SDK is not on Maven Central): the shared instance its services are built with when nothing observes them.
 */
public final class NullObserver {


    public static final NullObserver INSTANCE = new NullObserver();

    private NullObserver() {
    }
}
