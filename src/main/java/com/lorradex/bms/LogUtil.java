/*
 * Forwards an info line to android.util.Log unchanged; the private constructor keeps the class
 * static-only.
 */
package com.lorradex.bms;

import android.util.Log;

/**
 * Info lines under the caller's tag.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
