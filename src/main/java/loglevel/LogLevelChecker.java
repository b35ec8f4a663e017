package loglevel;

import logging.LogCheckResult;

/**
 * Stand-in for the session-recording SDK's internal log-level check (not on Maven Central): the
 * ordinal of a DebugLog check result, 0 meaning the message is let through.
 */
public final class LogLevelChecker {
    private LogLevelChecker() {
    }

    public static int checkLevel(LogCheckResult result) {
        return result.ordinal();
    }

    public static int ordinalOf(LogCheckResult result) {
        return result.ordinal();
    }

    public static int ordinal(LogCheckResult result) {
        return result.ordinal();
    }
}
