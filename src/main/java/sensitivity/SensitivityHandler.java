/*
 * Holds a set of classes and answers whether a given class is one of them or a subclass of one.
 */
package sensitivity;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the session-recording SDK's internal sensitivity handler (not on Maven Central): the
 * view classes blacklisted from recording (SmartlookBase.registerBlacklistedClass). Built by
 * MetricsFactory.
 */
public final class SensitivityHandler {
    /**
     * A copy-on-write set, so additions from one thread don't disturb a loop in isBlacklisted on
     * another, and a class added twice is kept once.
     */
    public final Set<Class<?>> blacklistedClasses = new CopyOnWriteArraySet<>();

    public boolean isBlacklisted(Class<?> viewClass) {
        for (Class<?> blacklisted : blacklistedClasses) {
            // Subclasses match too: once android.widget.EditText is blacklisted, any subclass of
            // it also is.
            if (blacklisted.isAssignableFrom(viewClass)) return true;
        }
        return false;
    }
}
