/*
 * Wraps a main-thread Handler and one worker thread: runOnUi posts to the main looper, while
 * runOnWorker and submit queue on the single worker.
 */
package ads.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Where the GDT adapter runs its work: the main thread for view calls, one worker thread for
 * notices and queries.
 */
public final class ExecutorUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * One thread only, so worker tasks run one at a time in the order they were queued.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private ExecutorUtils() {
    }

    public static void runOnUi(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void runOnWorker(Runnable runnable) {
        WORKER.execute(runnable);
    }

    public static Future submit(Callable callable) {
        // Returns a Future so the caller can wait for a query's result.
        return WORKER.submit(callable);
    }

    /** Notes which task started a load. */
    public static void logEvent(Context context, String name) {
        Log.d("GdtAdapter", "load started by " + name);
    }
}
