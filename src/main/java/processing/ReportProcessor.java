/*
 * Carries seven collaborators as public final fields that the constructor fills. It has no
 * behaviour of its own, so the builder alone decides which instances it shares with other holders,
 * such as the ScopeManager it keeps.
 */
package processing;

import channel.ChannelManager;
import configuration.ConfigurationHandler;
import event.EventBundle;
import event.EventLoader;
import interop.BridgeInterfaceHandler;
import scope.ScopeManager;
import time.TimeSource;

/**
 * Stand-in for the session-recording SDK's internal report processor (not on Maven Central): built by ManagerFactory.
 */
public final class ReportProcessor {
    public final ChannelManager channelManager;
    public final TimeSource timeSource;
    public final ConfigurationHandler configurationHandler;
    public final BridgeInterfaceHandler bridgeInterfaceHandler;
    public final EventBundle eventBundle;
    public final EventLoader eventLoader;
    public final ScopeManager scopeManager;

    /**
     * No argument is checked, so a null passed in stays null in its field.
     */
    public ReportProcessor(ChannelManager channelManager, TimeSource timeSource, ConfigurationHandler configurationHandler, BridgeInterfaceHandler bridgeInterfaceHandler, EventBundle eventBundle, EventLoader eventLoader, ScopeManager scopeManager) {
        this.channelManager = channelManager;
        this.timeSource = timeSource;
        this.configurationHandler = configurationHandler;
        this.bridgeInterfaceHandler = bridgeInterfaceHandler;
        this.eventBundle = eventBundle;
        this.eventLoader = eventLoader;
        this.scopeManager = scopeManager;
    }
}
