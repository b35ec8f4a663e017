/*
 * Has no fields or behaviour; only its type and identity matter.
 */
package rendering;

/**
 * Stand-in for the session-recording SDK's internal renderer source (not on Maven Central): built by ObserverFactory.
 */
public final class RendererSource {
    public RendererSource() {
    }
}
