/*
 * An immutable boolean wrapper: value is fixed at construction and cannot change afterwards.
 */
package screenshot;

/**
 * Stand-in for the session-recording SDK's internal screenshot flag (not on Maven Central): built by FalseFlagFactory and TrueFlagFactory.
 */
public final class ScreenshotFlag {
    public final boolean value;

    public ScreenshotFlag(boolean value) {
        this.value = value;
    }
}
