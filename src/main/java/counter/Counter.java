/*
 * Keeps the starting count it was built with; the field is final, so it never changes.
 */
package counter;

/**
 * Stand-in for the session-recording SDK's internal counter (not on Maven Central): AggregateFactory makes one starting at 0.
 */
public final class Counter {
    public final int start;

    public Counter(int start) {
        this.start = start;
    }
}
