/*
 * One abstract method, so Java and Kotlin callers can pass a lambda.
 */
package app.adapters;

/**
 * Stand-in for the session-recording SDK's internal frame task (not on Maven Central): one unit of
 * frame work queued on an app.metrics.FrameTaskHost.
 */
public interface FrameTask {
    void execute();
}
