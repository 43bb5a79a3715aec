/*
 * Writes one "name: value" log line through ArraysUtil, using the value's string form, so null
 * logs as "null".
 */
package bridge;

import util.ArraysUtil;

/**
 * Log line for values the ad adapter passes on.
 */
public final class BridgeUtils {
    private BridgeUtils() {
    }

    public static void logValue(String name, Object value) {
        ArraysUtil.log(name + ": " + value);
    }
}
