package logging;

import android.util.Log;

import com.smartlook.sdk.smartlook.util.logging.annotation.LogAspect;
import com.smartlook.sdk.smartlook.util.logging.annotation.LogSeverity;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the session-recording SDK's internal debug logger (not on Maven Central): messages
 * go to logcat when their aspect is enabled (SdkFacade.setLogConfig) and their severity is at least
 * the minimal one. The SDK copy asks under several names (getLevel, logAllowance, checkLogAllowed,
 * resolveLevel, check); all give the same answer.
 */
public final class DebugLog {
    public static final DebugLog INSTANCE = new DebugLog();

    /** A message built only when it is logged. */
    public interface MessageSupplier {
        String describe();
    }

    /** A message built only when it is logged. */
    public interface LazyMessage {
        String message();
    }

    /** A message built only when it is logged. */
    public interface Listener {
        String message();
    }

    public static volatile boolean allAspects;
    public static volatile Set<LogAspect> aspects = EnumSet.of(LogAspect.MANDATORY);
    public static volatile LogSeverity minimalSeverity = LogSeverity.WARN;
    private static final Map<LogAspect, Object> aspectModes = new HashMap<>();

    private DebugLog() {
    }

    public static LogCheckResult getLevel(LogAspect aspect, boolean force, LogSeverity severity) {
        boolean aspectOn = force || allAspects || aspects.contains(aspect);
        return aspectOn && severity.compareTo(minimalSeverity) >= 0 ? LogCheckResult.ALLOWED : LogCheckResult.NOT_ALLOWED;
    }

    public static LogCheckResult logAllowance(LogAspect aspect, boolean force, LogSeverity severity) {
        return getLevel(aspect, force, severity);
    }

    public static LogCheckResult checkLogAllowed(LogAspect aspect, boolean force, LogSeverity severity) {
        return getLevel(aspect, force, severity);
    }

    public static LogCheckResult resolveLevel(LogAspect aspect, boolean force, LogSeverity severity) {
        return getLevel(aspect, force, severity);
    }

    public static LogCheckResult check(LogAspect aspect, boolean force, LogSeverity severity) {
        return getLevel(aspect, force, severity);
    }

    /** Remembers a mode (named by key) for an aspect, with the supplier that describes it. */
    public static void setAspectMode(LogAspect aspect, String key, Object supplier) {
        synchronized (aspectModes) {
            aspectModes.put(aspect, supplier);
        }
    }

    public static void log(LogAspect aspect, LogSeverity severity, String tag, String message) {
        int priority;
        switch (severity) {
            case VERBOSE: priority = Log.VERBOSE; break;
            case DEBUG: priority = Log.DEBUG; break;
            case INFO: priority = Log.INFO; break;
            case WARN: priority = Log.WARN; break;
            default: priority = Log.ERROR; break;
        }
        Log.println(priority, "Smartlook-" + tag, message);
    }
}
