/*
 * Thin wrappers that write debug, info and warning lines to the platform log.
 */
package logging;

import android.util.Log;

import java.util.Arrays;

/**
 * Log helpers of the tools and the OAuth bridge.
 */
public final class LogUtils {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logInfo(String tag, Object[] messages) {
        // The array is logged as one line; {"a", 1} becomes [a, 1].
        Log.i(tag, Arrays.toString(messages));
    }

    public static void logException(Exception e) {
        Log.w("TT_TOOLS", e);
    }
}
