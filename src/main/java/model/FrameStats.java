package model;

import android.view.Window;

import java.util.WeakHashMap;

/**
 * Stand-in for the session-recording SDK's internal frame statistics (not on Maven Central): totals
 * over every recorded window's frames, in milliseconds, filled by
 * app.metrics.FrameMetricsCollector.
 */
public final class FrameStats {
    public static int frameCount;
    public static int slowFrameCount;
    public static float totalDuration;
    public static float layoutMeasureDuration;
    public static float drawDuration;
    public static float commandIssueDuration;
    public static float animationDuration;
    public static WeakHashMap<Window, Long> lastFrameTimes = new WeakHashMap<>();

    private FrameStats() {
    }
}
