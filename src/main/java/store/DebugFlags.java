/*
 * An int switch holder; it starts at 0, and the class cannot be instantiated.
 */
package store;

/**
 * The tools' debug switch as the preview handlers read it.
 */
public final class DebugFlags {
    public static int enabled;

    private DebugFlags() {
    }
}
