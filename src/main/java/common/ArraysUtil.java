package common;

import java.util.Collection;

/**
 * Collection checks for the tools' handlers.
 */
public final class ArraysUtil {
    private ArraysUtil() {
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
