/*
 * Carries no state: a final type with only a no-argument constructor, held by SessionHandler.
 */
package state;

/**
 * Stand-in for the session-recording SDK's internal state reducer (not on Maven Central): built by TracerFactory.
 */
public final class Reducer {
    public Reducer() {
    }
}
