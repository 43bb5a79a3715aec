package app.coroutines;

import java.io.Serializable;

import kotlin.coroutines.Continuation;

/**
 * Base of the suspend-lambda continuations: keeps the continuation to resume when done.
 */
public abstract class SuspendingContinuation implements Continuation<Object>, Serializable {
    private final Continuation<Object> completion;

    public SuspendingContinuation(Continuation<Object> completion) {
        this.completion = completion;
    }

    public final Continuation<Object> getCompletion() {
        return completion;
    }

    /**
     * Hands back what interception created; nothing to release here.
     */
    public void releaseIntercepted() {
    }
}
