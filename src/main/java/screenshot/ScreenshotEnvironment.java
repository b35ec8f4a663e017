/*
 * Gathers eight screenshot collaborators, among them the source, target, cache, sensitivity
 * handler and renderers, as public final fields. It implements lifecycle.LifecycleHandler but
 * declares no methods, so it relies on whatever that interface already provides. The constructor
 * only assigns the fields and starts nothing.
 */
package screenshot;

import app.bridge.BridgeHolder;
import configuration.ConfigurationHandler;
import rendering.RendererSource;
import rendering.ViewRenderer;
import sensitivity.SensitivityHandler;

/**
 * Stand-in for the session-recording SDK's internal screenshot environment (not on Maven Central): built by DispatcherFactory; registered with the lifecycle callbacks at setup.
 */
public final class ScreenshotEnvironment implements lifecycle.LifecycleHandler {
    public final ConfigurationHandler configurationHandler;
    public final ScreenshotTarget target;
    public final ScreenshotSource source;
    public final ScreenshotCache cache;
    /**
     * The set of blacklisted view classes, queried through SensitivityHandler.isBlacklisted, which
     * also matches subclasses.
     */
    public final SensitivityHandler sensitivityHandler;
    public final ViewRenderer viewRenderer;
    public final RendererSource rendererSource;
    public final BridgeHolder bridgeHolder;

    /**
     * Stores each argument unchanged; arguments are neither copied nor checked.
     */
    public ScreenshotEnvironment(ConfigurationHandler configurationHandler, ScreenshotTarget target, ScreenshotSource source, ScreenshotCache cache, SensitivityHandler sensitivityHandler, ViewRenderer viewRenderer, RendererSource rendererSource, BridgeHolder bridgeHolder) {
        this.configurationHandler = configurationHandler;
        this.target = target;
        this.source = source;
        this.cache = cache;
        this.sensitivityHandler = sensitivityHandler;
        this.viewRenderer = viewRenderer;
        this.rendererSource = rendererSource;
        this.bridgeHolder = bridgeHolder;
    }
}
