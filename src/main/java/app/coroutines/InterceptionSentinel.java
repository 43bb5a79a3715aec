package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Marks a continuation whose intercepted form was released: it is complete and must not be used.
 */
public final class InterceptionSentinel implements Continuation<Object> {
    public static final InterceptionSentinel INSTANCE = new InterceptionSentinel();

    private InterceptionSentinel() {
    }

    @Override
    public CoroutineContext getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public void resumeWith(Object result) {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public String toString() {
        return "This continuation is already complete";
    }
}
