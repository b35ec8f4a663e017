/*
 * Groups a target object, a ChannelStore and a ResourceProvider in final public fields, each set
 * once by the constructor. It has no behaviour, so callers read the fields directly.
 */
package channel;

import resource.ResourceProvider;

/**
 * Stand-in for the session-recording SDK's internal channel manager (not on Maven Central): built by ProcessorFactory.
 */
public final class ChannelManager {
    public final java.lang.Object target;
    public final ChannelStore channelStore;
    public final ResourceProvider resourceProvider;

    public ChannelManager(java.lang.Object target, ChannelStore channelStore, ResourceProvider resourceProvider) {
        this.target = target;
        this.channelStore = channelStore;
        this.resourceProvider = resourceProvider;
    }
}
