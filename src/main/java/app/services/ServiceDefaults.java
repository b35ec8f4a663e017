/*
 * Gives the shared services one default instance; its time source is created along with it, and
 * timeSource returns that same object every time.
 */
package app.services;

import time.TimeSource;

/**
 * Stand-in for the session-recording SDK's internal service defaults (not on Maven Central): the
 * shared services the factories take without a holder.
 */
public final class ServiceDefaults {
    public static final ServiceDefaults DEFAULT = new ServiceDefaults();

    private final TimeSource timeSource = new TimeSource();

    public TimeSource timeSource() {
        return timeSource;
    }
}
