/*
 * Bundles five collaborators as public final fields that the constructor sets once. It has no
 * methods, so its only use is to hand these shared instances to whoever reads the fields.
 */
package resource;

import channel.ChannelStore;
import clock.ClockSource;
import pipeline.PipelineHandler;
import scope.ScopeManager;
import time.TimeSource;

/**
 * Stand-in for the session-recording SDK's internal resource provider (not on Maven Central): built by ReportFactory.
 */
public final class ResourceProvider {
    public final ChannelStore channelStore;
    public final TimeSource timeSource;
    public final ClockSource clockSource;
    public final PipelineHandler pipelineHandler;
    public final ScopeManager scopeManager;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public ResourceProvider(ChannelStore channelStore, TimeSource timeSource, ClockSource clockSource, PipelineHandler pipelineHandler, ScopeManager scopeManager) {
        this.channelStore = channelStore;
        this.timeSource = timeSource;
        this.clockSource = clockSource;
        this.pipelineHandler = pipelineHandler;
        this.scopeManager = scopeManager;
    }
}
