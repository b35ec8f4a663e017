package app.adapters;

/**
 * Stand-in for the session-recording SDK's internal video renderer settings (not on Maven
 * Central): the frame rate and bitrate the recording is encoded with, logged by the merged
 * adapters.
 */
public final class VideoRenderer {
    public static volatile int frameRate = 2;
    public static volatile int bitrate = 1_000_000;
    public static volatile boolean allowFrameRateChange = true;
}
