/*
 * Keeps the five collaborators it is built with in final public fields and declares no methods of
 * its own. Because it implements lifecycle.LifecycleHandler, it can be passed wherever that
 * handler type is expected. All fields are set once in the constructor and never reassigned.
 */
package capture;

import configuration.ConfigurationHandler;
import detection.AutomaticEventDetector;
import event.EventBundle;
import event.EventLoader;
import screenshot.ScreenshotEnvironment;

/**
 * Stand-in for the session-recording SDK's internal auto-capture handler (not on Maven Central): built by SinkFactory; registered with the lifecycle callbacks at setup.
 */
public final class AutoCaptureHandler implements lifecycle.LifecycleHandler {
    public final EventBundle eventBundle;
    public final EventLoader eventLoader;
    public final ScreenshotEnvironment environment;
    public final ConfigurationHandler configurationHandler;
    public final AutomaticEventDetector detector;

    public AutoCaptureHandler(EventBundle eventBundle, EventLoader eventLoader, ScreenshotEnvironment environment, ConfigurationHandler configurationHandler, AutomaticEventDetector detector) {
        this.eventBundle = eventBundle;
        this.eventLoader = eventLoader;
        this.environment = environment;
        this.configurationHandler = configurationHandler;
        this.detector = detector;
    }
}
