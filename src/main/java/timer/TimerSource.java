/*
 * A stateless singleton: the private constructor makes INSTANCE the only object of the type.
 */
package timer;

/**
 * Stand-in for the session-recording SDK's internal timer source (not on Maven Central): the shared instance PipelineFactory passes on.
 */
public final class TimerSource {


    public static final TimerSource INSTANCE = new TimerSource();

    private TimerSource() {
    }
}
