/*
 * Has only a public no-argument constructor and no fields, so all instances behave alike.
 */
package sdk.internal.engine.core.flow.registry;

/**
 * Stand-in for the session-recording SDK's internal screenshot registry (not on Maven Central): the registry SelectStoreFragment.registry yields.
 */
public final class ScreenshotRegistry {
    public ScreenshotRegistry() {
    }
}
