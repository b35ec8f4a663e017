package lifecycle;

import listener.LifecycleListener;

/**
 * Stand-in for the session-recording SDK's internal lifecycle handler (not on Maven Central): a
 * service that SdkFacade registers in the CallbackRegistry under its canonical class name, the key
 * by which CallbackRegistry.invokeOrdered puts classes first or last.
 */
public interface LifecycleHandler extends LifecycleListener {
    default String getKey() {
        return getClass().getCanonicalName();
    }

    default LifecycleListener getValue() {
        return this;
    }
}
