package result;

/**
 * Stand-in for the session-recording SDK's internal network-filter query rule (not on Maven
 * Central): the type filter.NetworkRequest lists its queries by.
 */
public interface Query {
}
