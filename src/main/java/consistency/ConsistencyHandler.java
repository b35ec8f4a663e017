/*
 * Holds the oldest SDK version whose stored data is kept, parsed once when the class loads. It
 * also holds the observer and the preference storage fetched at construction.
 */
package consistency;

import noop.NullObserver;
import storage.PreferenceStorage;
import version.Version;

/**
 * Stand-in for the session-recording SDK's internal consistency handler (not on Maven Central):
 * data stored by SDK versions older than MIN_VERSION is wiped at setup (SdkFacade.setup2). Built
 * by AnchorFactory.
 */
public final class ConsistencyHandler {
    public static final Version MIN_VERSION = Version.parse("1.8.0");

    public final NullObserver observer;
    public final Object storage = PreferenceStorage.get();

    public ConsistencyHandler(NullObserver observer) {
        this.observer = observer;
    }
}
