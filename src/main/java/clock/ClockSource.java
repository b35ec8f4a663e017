/*
 * The private constructor leaves INSTANCE as the only object of this class.
 */
package clock;

/**
 * Stand-in for the session-recording SDK's internal clock source (not on Maven Central): the shared instance ReportFactory passes on.
 */
public final class ClockSource {


    public static final ClockSource INSTANCE = new ClockSource();

    private ClockSource() {
    }
}
