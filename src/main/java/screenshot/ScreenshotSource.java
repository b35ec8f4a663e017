/*
 * Keeps the configuration handler it is built with in a public final field and has no other state
 * or behaviour.
 */
package screenshot;

import configuration.ConfigurationHandler;

/**
 * Stand-in for the session-recording SDK's internal screenshot source (not on Maven Central): built by ProviderFactory.
 */
public final class ScreenshotSource {
    public final ConfigurationHandler configurationHandler;

    public ScreenshotSource(ConfigurationHandler configurationHandler) {
        this.configurationHandler = configurationHandler;
    }
}
