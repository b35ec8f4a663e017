/*
 * Writes through android.util.Log from one shared instance; warn always logs, while debug logs
 * only when the tag is loggable at DEBUG.
 */
package diagnostics;

import android.util.Log;

/**
 * Stand-in for Crashlytics' internal logger (com.google.firebase.crashlytics.internal.Logger) under
 * the names the merged callbacks call it by: messages to logcat under "FirebaseCrashlytics".
 */
public final class ReportLogger {
    public static final ReportLogger instance = new ReportLogger();

    private static final String TAG = "FirebaseCrashlytics";

    public void debug(String message) {
        // Tags default to INFO, so debug lines stay off until the tag's level is lowered.
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, message);
    }

    public void warn(String message) {
        Log.w(TAG, message);
    }
}
