package result;

/**
 * Stand-in for the session-recording SDK's internal network-filter rule (not on Maven Central):
 * the type filter.NetworkRequest lists its filters by.
 */
public interface Filter {
}
