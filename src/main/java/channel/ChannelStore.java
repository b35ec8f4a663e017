/*
 * Only keeps the NullObserver it is constructed with, in a final public field.
 */
package channel;

import noop.NullObserver;

/**
 * Stand-in for the session-recording SDK's internal channel store (not on Maven Central): built by ChannelFactory.
 */
public final class ChannelStore {
    public final NullObserver observer;

    public ChannelStore(NullObserver observer) {
        this.observer = observer;
    }
}
