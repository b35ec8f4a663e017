// Stand-in for the log helpers of the datatransport runtime (merged into app.core.ProductUtils, which
// stays out of the build): the CCT transport backend case of DispatchCallback logs through them, with
// the runtime's "TransportRuntime." tag prefix.
package app.transport;

import android.util.Log;

public final class ProductUtils {

    public static String prefixTag(String str) {
        return "TransportRuntime." + str;
    }

    public static void logInfo(String str, String str2) {
        Log.i(prefixTag(str), str2);
    }

    public static void logError(String str, String str2, Throwable throwable) {
        Log.e(prefixTag(str), str2, throwable);
    }

    /**
     * Formatting runs whether or not debug logging is enabled, and a bad format string throws
     * IllegalFormatException.
     */
    public static void logDebug(String str, String str2, Object arg) {
        Log.d(prefixTag(str), String.format(str2, arg));
    }
}
