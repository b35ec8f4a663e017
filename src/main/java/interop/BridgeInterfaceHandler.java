package interop;

import noop.NullObserver;
import session.IdentifyHandler;

/**
 * Stand-in for the session-recording SDK's internal bridge-interface handler (not on Maven Central): built by BridgeFactory.
 */
public final class BridgeInterfaceHandler {
    public final IdentifyHandler identifyHandler;
    public final NullObserver observer;

    public BridgeInterfaceHandler(IdentifyHandler identifyHandler, NullObserver observer) {
        this.identifyHandler = identifyHandler;
        this.observer = observer;
    }
}
