/*
 * Carries no state: a final type with only a no-argument constructor, held by SessionHandler.
 */
package tracking;

/**
 * Stand-in for the session-recording SDK's internal tracker (not on Maven Central; not the app's tracking.TrackerImpl): built by SettingsFactory.
 */
public final class Tracker {
    public Tracker() {
    }
}
