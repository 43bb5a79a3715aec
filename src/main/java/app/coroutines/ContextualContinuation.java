package app.coroutines;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContextualContinuation extends SuspendingContinuation {
    @Nullable
    private transient Continuation intercepted;
    @Nullable
    private final CoroutineContext context;

    /**
     * The context is taken from the given continuation. It is null when no continuation is passed.
     */
    public ContextualContinuation(@Nullable Continuation continuation) {
        this(continuation != null ? continuation.getContext() : null, continuation);
    }

    @Override
    @NotNull
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this.context;
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    @NotNull
    public final Continuation intercepted() {
        // The result is computed once and cached. Without an interceptor, this continuation stands
        // in for itself.
        Continuation continuation = this.intercepted;
        if (continuation == null) {
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) getContext().get(ContinuationInterceptor.Key);
            if (continuationInterceptor == null || (continuation = continuationInterceptor.interceptContinuation(this)) == null) {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation continuation = this.intercepted;
        // Release is skipped when nothing was intercepted or when the cached value is this object
        // itself.
        if (continuation != null && continuation != this) {
            CoroutineContext.Element element = getContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(continuation);
        }
        // Marks this continuation as released
        this.intercepted = InterceptionSentinel.INSTANCE;
    }

    public ContextualContinuation(CoroutineContext coroutineContext, Continuation continuation) {
        super(continuation);
        this.context = coroutineContext;
    }
}
