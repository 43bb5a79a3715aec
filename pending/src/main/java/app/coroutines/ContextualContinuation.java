package app.coroutines;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import coroutine.context.j_2;

public abstract class ContextualContinuation extends SuspendingContinuation {
    @Nullable
    private transient r4.e intercepted;
    @Nullable
    private final j_2 context;

    /**
     * The context is taken from the given continuation. It is null when no continuation is passed.
     */
    public ContextualContinuation(@Nullable r4.e continuation) {
        this(continuation != null ? continuation.getContext() : null, continuation);
    }

    @Override
    @NotNull
    public j_2 getContext() {
        j_2 coroutineContext = this.context;
        y2.c_2.B(coroutineContext);
        return coroutineContext;
    }

    @NotNull
    public final r4.e intercepted() {
        // The result is computed once and cached. Without an interceptor, this continuation stands
        // in for itself.
        r4.e continuation = this.intercepted;
        if (continuation == null) {
            r4.g_2 continuationInterceptor = (r4.g_2) getContext().get(r4.f.a);
            if (continuationInterceptor == null || (continuation = continuationInterceptor.interceptContinuation(this)) == null) {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        r4.e continuation = this.intercepted;
        // Release is skipped when nothing was intercepted or when the cached value is this object
        // itself.
        if (continuation != null && continuation != this) {
            r4.h_2 element = getContext().get(r4.f.a);
            y2.c_2.B(element);
            ((r4.g_2) element).releaseInterceptedContinuation(continuation);
        }
        // Marks this continuation as released
        this.intercepted = InterceptionSentinel.INSTANCE;
    }

    public ContextualContinuation(j_2 coroutineContext, r4.e continuation) {
        super(continuation);
        this.context = coroutineContext;
    }
}
