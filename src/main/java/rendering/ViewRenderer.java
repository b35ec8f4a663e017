/*
 * Empty and stateless; its public no-argument constructor is its only member.
 */
package rendering;

/**
 * Stand-in for the session-recording SDK's internal view renderer (not on Maven Central): built by LoggerFactory.
 */
public final class ViewRenderer {
    public ViewRenderer() {
    }
}
