/*
 * Has no fields or methods, so instances differ only by identity.
 */
package reporting;

/**
 * Stand-in for the session-recording SDK's internal report sink (not on Maven Central): the sink SelectStoreFragment's holder yields.
 */
public final class ReportSink {
    public ReportSink() {
    }
}
