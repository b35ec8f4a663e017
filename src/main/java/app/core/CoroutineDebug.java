/*
 * Reads the coroutine debug property once, when the class initializes, into a constant flag.
 */
package app.core;

/**
 * Stand-in for kotlinx.coroutines' internal debug switch (DEBUG, not public): on when the
 * "kotlinx.coroutines.debug" system property is "on" or the JVM runs with assertions enabled.
 */
public final class CoroutineDebug {
    public static final boolean enabled = readEnabled();

    private CoroutineDebug() {
    }

    private static boolean readEnabled() {
        String value = System.getProperty("kotlinx.coroutines.debug");
        // Unset or "auto" defers to this class's assertion status; "off" and unrecognised values
        // give false.
        if (value == null || value.equals("auto")) return CoroutineDebug.class.desiredAssertionStatus();
        return value.equals("on") || value.isEmpty();
    }
}
