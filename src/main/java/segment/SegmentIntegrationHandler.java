/*
 * An empty class held by SegmentMiddlewareAdapter as its handler.
 */
package segment;

/**
 * Stand-in for the session-recording SDK's internal Segment integration handler (not on Maven Central): built by SupplierFactory.
 */
public final class SegmentIntegrationHandler {
    public SegmentIntegrationHandler() {
    }
}
