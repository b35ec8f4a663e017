/*
 * Has no fields or settings; every instance is empty and interchangeable.
 */
package screenshot;

/**
 * Stand-in for the session-recording SDK's internal screenshot configuration (not on Maven Central): built by BufferFactory.
 */
public final class ScreenshotConfig {
    public ScreenshotConfig() {
    }
}
