package metrics;

/**
 * Stand-in for the session-recording SDK's internal metrics reporter (not on Maven Central): built by TimerFactory.
 */
public final class MetricsReporter {
    public MetricsReporter() {
    }
}
