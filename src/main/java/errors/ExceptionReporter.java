/*
 * One shared instance, INSTANCE; the private constructor blocks any other, and the class holds no
 * state.
 */
package errors;

/**
 * Stand-in for the session-recording SDK's internal exception reporter (not on Maven Central): the shared instance PipelineFactory passes on.
 */
public final class ExceptionReporter {


    public static final ExceptionReporter INSTANCE = new ExceptionReporter();

    private ExceptionReporter() {
    }
}
