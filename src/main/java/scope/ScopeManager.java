/*
 * Holds four collaborators in public final fields that the constructor sets once, with no methods
 * of its own. Other holders, such as ReportProcessor and ResourceProvider, keep a ScopeManager, so
 * one instance may be reachable from several places.
 */
package scope;

import channel.ChannelStore;
import configuration.ConfigStore;
import event.EventBundle;
import interop.BridgeInterfaceHandler;

/**
 * Stand-in for the session-recording SDK's internal scope manager (not on Maven Central): built by ScopeFactory.
 */
public final class ScopeManager {
    public final EventBundle eventBundle;
    public final BridgeInterfaceHandler bridgeInterfaceHandler;
    public final ConfigStore configStore;
    public final ChannelStore channelStore;

    /**
     * Stores each argument unchanged; nulls are not rejected.
     */
    public ScopeManager(EventBundle eventBundle, BridgeInterfaceHandler bridgeInterfaceHandler, ConfigStore configStore, ChannelStore channelStore) {
        this.eventBundle = eventBundle;
        this.bridgeInterfaceHandler = bridgeInterfaceHandler;
        this.configStore = configStore;
        this.channelStore = channelStore;
    }
}
