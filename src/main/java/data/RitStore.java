/*
 * Keeps the last ad-unit list in a static field shared by all callers.
 */
package data;

import java.util.ArrayList;

/**
 * The ad units last read from setting_rit.
 */
public final class RitStore {
    public static ArrayList items;

    public static void save(ArrayList list) {
        items = list;
    }
}
