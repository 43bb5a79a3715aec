/*
 * Wraps MainHandler, Closeable.close and Log.e so bridge tasks can reuse each in one call.
 */
package common;

import android.os.Handler;
import android.util.Log;

import java.io.Closeable;

import threading.MainHandler;

/**
 * Main-thread handler, quiet close and error log for the bridge tasks.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static Handler mainHandler() {
        return MainHandler.get();
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is skipped, and any Exception from close is dropped.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    public static void logError(String tag, Throwable throwable) {
        // The message is fixed; only the tag and stack trace differ per failure.
        Log.e(tag, "task failed", throwable);
    }
}
