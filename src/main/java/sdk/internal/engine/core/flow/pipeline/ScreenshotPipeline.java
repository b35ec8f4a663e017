/*
 * Extends PipelineHandler, so it can be passed wherever that type is expected, and carries nine
 * collaborators as public final fields, from the report sink and data store to the exception
 * reporter. The constructor only assigns them and runs nothing, so building one has no effect
 * beyond holding the references.
 */
package sdk.internal.engine.core.flow.pipeline;

import pipeline.PipelineHandler;

import configuration.ConfigurationHandler;
import display.Screen;
import errors.ExceptionReporter;
import event.EventBundle;
import referrer.ReferrerHandler;
import reporting.ReportSink;
import session.IdentifyHandler;
import storage.DataStore;
import timer.TimerSource;

/**
 * Stand-in for the session-recording SDK's internal screenshot pipeline (not on Maven Central): built by PipelineFactory, handed out by ServiceLocator as the PipelineHandler.
 */
public final class ScreenshotPipeline extends PipelineHandler {
    public final ReportSink reportSink;
    public final DataStore dataStore;
    public final ConfigurationHandler configurationHandler;
    public final EventBundle eventBundle;
    /**
     * The identify handler holds the current user identifier, which is null until it is set and
     * read through getUserIdentifier.
     */
    public final IdentifyHandler identifyHandler;
    /**
     * The referrer handler carries the NullObserver it was built with.
     */
    public final ReferrerHandler referrerHandler;
    public final TimerSource timerSource;
    public final Screen screen;
    public final ExceptionReporter exceptionReporter;

    public ScreenshotPipeline(ReportSink reportSink, DataStore dataStore, ConfigurationHandler configurationHandler, EventBundle eventBundle, IdentifyHandler identifyHandler, ReferrerHandler referrerHandler, TimerSource timerSource, Screen screen, ExceptionReporter exceptionReporter) {
        this.reportSink = reportSink;
        this.dataStore = dataStore;
        this.configurationHandler = configurationHandler;
        this.eventBundle = eventBundle;
        this.identifyHandler = identifyHandler;
        this.referrerHandler = referrerHandler;
        this.timerSource = timerSource;
        this.screen = screen;
        this.exceptionReporter = exceptionReporter;
    }
}
