/*
 * Static helper only; post queues the task through ExecutorUtils, so it runs later on the main
 * thread rather than inside the caller.
 */
package ads.widget;

public final class ComponentUtils {
    private ComponentUtils() {
    }

    /** Runs a load on the main thread. */
    public static void post(Runnable runnable) {
        ExecutorUtils.runOnUi(runnable);
    }
}
