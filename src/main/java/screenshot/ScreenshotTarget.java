/*
 * An empty class with only a public no-argument constructor.
 */
package screenshot;

/**
 * Stand-in for the session-recording SDK's internal screenshot target (not on Maven Central): built by ResolverFactory.
 */
public final class ScreenshotTarget {
    public ScreenshotTarget() {
    }
}
