/*
 * Sits in Segment's middleware chain; intercept hands each payload to the next link without
 * changing it.
 */
package segment;

import com.segment.analytics.Middleware;

/**
 * Stand-in for the session-recording SDK's internal Segment middleware (not on Maven Central): a
 * Segment analytics Middleware that passes every payload on unchanged.
 */
public final class SegmentMiddlewareAdapter implements Middleware {
    public final SegmentIntegrationHandler handler;

    public SegmentMiddlewareAdapter(SegmentIntegrationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void intercept(Chain chain) {
        // Without proceed the event would stop here and never reach later middleware or the
        // destination.
        chain.proceed(chain.payload());
    }
}
