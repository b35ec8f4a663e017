package logging;

/**
 * Stand-in for the session-recording SDK's internal log check result (not on Maven Central):
 * whether DebugLog lets a message of an aspect and severity through. ALLOWED has ordinal 0, which
 * the SDK copy's loglevel.LogLevelChecker tests for.
 */
public enum LogCheckResult {
    ALLOWED, NOT_ALLOWED
}
