/*
 * All instances share one static executor. It is built inside a class lock, on the first execute,
 * with that instance's size, and later sizes do not change it.
 */
package util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a shared worker pool; the size is the pool's thread count.
 */
public final class WorkerPool {
    private static ExecutorService executor;
    public final int size;

    public WorkerPool(int size) {
        this.size = size;
    }

    public void execute(Runnable runnable) {
        synchronized (WorkerPool.class) {
            if (executor == null) {
                executor = Executors.newFixedThreadPool(size);
            }
        }
        executor.execute(runnable);
    }
}
