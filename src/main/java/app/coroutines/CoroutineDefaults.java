/*
 * Holds one shared TaskDispatcher built from three nulls, plus a settable static slot.
 */
package app.coroutines;

import app.hashing.TaskDispatcher;

public abstract class CoroutineDefaults {
    public static final TaskDispatcher EMPTY = new TaskDispatcher(null, null, null);
    public static TaskDispatcher pending;
}
