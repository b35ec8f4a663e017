package logging;

import android.app.Activity;

/**
 * Stand-in for the session-recording SDK's internal activity log message (not on Maven Central):
 * the prefix, the activity's class name (simple or full), then the log-aspect suffix.
 */
public final class ActivityMessage {
    private ActivityMessage() {
    }

    /** Bit 2 of mask means the default: the simple class name, whatever fullName says. */
    public static String build(Activity activity, boolean fullName, int mask, String prefix, StringBuilder builder,
                               String separator, Object aspect, char end) {
        boolean full = (mask & 2) == 0 && fullName;
        String name = full ? activity.getClass().getName() : activity.getClass().getSimpleName();
        return builder.append(prefix).append(name).append(separator).append(aspect).append(end).toString();
    }
}
