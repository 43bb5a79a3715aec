/*
 * The null check keeps a null debug flag from throwing on unboxing, so null behaves like false.
 */
package app.log;

import android.util.Log;

/**
 * The Baidu adapter's init log: lines are written only while debug is true.
 */
public final class SdkLog {
    public static Boolean debug = Boolean.FALSE;

    public static void print(String message) {
        if (debug != null && debug) {
            Log.i("BaiduAdapter", message);
        }
    }
}
