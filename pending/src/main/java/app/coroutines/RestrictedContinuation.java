package app.coroutines;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import coroutine.context.j_2;
import coroutine.context.k_2;

public abstract class RestrictedContinuation extends SuspendingContinuation {
    public RestrictedContinuation(@Nullable r4.e continuation) {
        super(continuation);
        // A null continuation skips the check. Otherwise its context must equal k_2.a, the value
        // getContext returns.
        if (continuation != null && continuation.getContext() != k_2.a) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    @NotNull
    public j_2 getContext() {
        return k_2.a;
    }
}
