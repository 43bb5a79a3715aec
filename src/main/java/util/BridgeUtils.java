/*
 * Writes pairs of entries into a SparseArray message: the code under codeKey, then a type or a
 * text under the second key. Keys that already exist are overwritten.
 */
package util;

import android.util.SparseArray;

public final class BridgeUtils {
    private BridgeUtils() {
    }

    public static void putHeader(int code, SparseArray message, int codeKey, int typeKey, Class type) {
        message.put(codeKey, code);
        message.put(typeKey, type);
    }

    public static void putCodeMessage(int code, SparseArray message, int codeKey, int messageKey, String text) {
        message.put(codeKey, code);
        message.put(messageKey, text);
    }
}
