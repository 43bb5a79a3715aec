/*
 * Holds a concurrent task queue and a count of running workers that updater changes atomically.
 * nextTask polls the queue and returns null once it is empty.
 */
package tasks;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import dispatch.Dispatcher;

/**
 * The queue a limited worker drains, and the dispatcher it reports to.
 */
public final class DispatchedTask {
    /**
     * newUpdater looks up runningWorkers by name and needs a volatile int, so renaming or retyping
     * that field fails when the class loads.
     */
    public static final AtomicIntegerFieldUpdater<DispatchedTask> updater =
            AtomicIntegerFieldUpdater.newUpdater(DispatchedTask.class, "runningWorkers");

    public final Dispatcher dispatcher;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public volatile int runningWorkers;

    public DispatchedTask(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public Runnable nextTask() {
        return queue.poll();
    }
}
