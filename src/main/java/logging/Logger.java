/*
 * Gates adapter log lines on a shared flag the host sets.
 */
package logging;

import android.util.Log;

/**
 * The GDT adapter's log: lines are written only while the host's debug flag is on.
 */
public final class Logger {
    public static Boolean debugEnabled = Boolean.FALSE;

    private Logger() {
    }

    public static void log(String message) {
        // Compared through Boolean.TRUE.equals, so a null flag counts as off.
        if (Boolean.TRUE.equals(debugEnabled)) {
            Log.i("GdtAdapter", message);
        }
    }
}
