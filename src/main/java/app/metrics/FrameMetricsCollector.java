/*
 * Accumulates per-frame timing from window frame-metrics callbacks into shared static counters on
 * FrameStats, with one listener instance serving every window it is registered on. Each callback
 * copies the metrics, counts the frame, flags slow ones, adds component durations and then stamps
 * the window's last-frame time.
 */
package app.metrics;

import model.FrameStats;

import android.view.FrameMetrics;
import android.view.Window;

import java.util.WeakHashMap;

public final class FrameMetricsCollector implements Window.OnFrameMetricsAvailableListener {
    public static final FrameMetricsCollector INSTANCE = new FrameMetricsCollector();

    @Override
    public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int i) {
        FrameMetrics frameMetrics2 = new FrameMetrics(frameMetrics);
        FrameStats.frameCount++;
        // Metrics are reported in nanoseconds and accumulated in milliseconds.
        float metric = (float) (frameMetrics2.getMetric(8) * 1.0E-6d);
        // Frames taking longer than 17 ms are counted as slow.
        if (metric > 17.0f) {
            FrameStats.slowFrameCount++;
        }
        // Totals are float milliseconds: a 20,000,000 ns frame becomes 20.0 ms, counts as slow and
        // adds 20.0 to the total.
        FrameStats.totalDuration += metric;
        FrameStats.layoutMeasureDuration += (float) (frameMetrics2.getMetric(3) * 1.0E-6d);
        FrameStats.drawDuration += (float) (frameMetrics2.getMetric(4) * 1.0E-6d);
        FrameStats.commandIssueDuration += (float) (frameMetrics2.getMetric(6) * 1.0E-6d);
        FrameStats.animationDuration += (float) (frameMetrics2.getMetric(2) * 1.0E-6d);

        WeakHashMap<Window, Long> weakHashMap = FrameStats.lastFrameTimes;
        if (weakHashMap != null) {
            Long put = weakHashMap.put(window, System.currentTimeMillis());
        }
    }
}
