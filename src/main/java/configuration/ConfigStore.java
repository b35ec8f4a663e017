/*
 * Holds the observer and a map of settings keyed by name. The map starts empty and is emptied
 * again by ConfigurationHandler.clearServerSettings.
 */
package configuration;

import java.util.HashMap;
import java.util.Map;

import noop.NullObserver;

/**
 * Stand-in for the session-recording SDK's internal configuration store (not on Maven Central):
 * the settings read from the SDK's server. Built by PoolFactory.
 */
public final class ConfigStore {
    public final NullObserver observer;
    public final Map<String, Object> serverSettings = new HashMap<>();

    public ConfigStore(NullObserver observer) {
        this.observer = observer;
    }
}
