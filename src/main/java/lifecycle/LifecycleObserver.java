package lifecycle;

/**
 * Stand-in for the session-recording SDK's internal lifecycle observer (not on Maven Central): built by ParserFactory and registered with the lifecycle callbacks at setup.
 */
public final class LifecycleObserver implements lifecycle.LifecycleHandler {
    public LifecycleObserver() {
    }


}
