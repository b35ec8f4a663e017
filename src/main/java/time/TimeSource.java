/*
 * now returns wall-clock milliseconds since the epoch, so the value jumps when the device clock is
 * changed.
 */
package time;

/**
 * Stand-in for the session-recording SDK's internal time source (not on Maven Central): wall-clock time, from ServiceDefaults.
 */
public final class TimeSource {
    public TimeSource() {
    }

public long now() {
        return System.currentTimeMillis();
    }
}
