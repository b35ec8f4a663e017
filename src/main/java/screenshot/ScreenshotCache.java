/*
 * Holds no data; the class has only a public no-argument constructor.
 */
package screenshot;

/**
 * Stand-in for the session-recording SDK's internal screenshot cache (not on Maven Central): built by CounterFactory.
 */
public final class ScreenshotCache {
    public ScreenshotCache() {
    }
}
