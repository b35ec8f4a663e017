/*
 * An empty class with no state; instances differ only by identity.
 */
package rendering;

/**
 * Stand-in for the session-recording SDK's internal renderer factory (not on Maven Central): built by EmitterFactory.
 */
public final class RendererFactory {
    public RendererFactory() {
    }
}
