package integration;

/**
 * Stand-in for the session-recording SDK's internal auto-integration handler (not on Maven Central): built by EventFactory.
 */
public final class AutoIntegrationHandler {
    public AutoIntegrationHandler() {
    }
}
