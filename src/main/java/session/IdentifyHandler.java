/*
 * Keeps the latest user identifier passed to setUserIdentifier; each call replaces the previous
 * value, and the getter returns null until the first call.
 */
package session;

import counter.Counter;
import event.EventBundle;
import lifecycle.LifecycleHandler;

/**
 * Stand-in for the session-recording SDK's internal identify handler (not on Maven Central): the
 * user identifier given through the Smartlook API. Built by AggregateFactory.
 */
public final class IdentifyHandler implements LifecycleHandler {
    public final EventBundle eventBundle;
    public final Counter counter;
    /**
     * Volatile, so a value set on one thread is seen by getters on other threads without locking.
     */
    private volatile String userIdentifier;

    public IdentifyHandler(EventBundle eventBundle, Counter counter) {
        this.eventBundle = eventBundle;
        this.counter = counter;
    }

    public void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }
}
