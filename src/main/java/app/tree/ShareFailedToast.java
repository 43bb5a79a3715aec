/*
 * A coroutine body that shows a short toast: a fixed failure text followed by the stored
 * exception's message. create copies the context and exception into a fresh instance for each run.
 * invoke builds that instance and runs invokeSuspend at once with Unit.
 */
package app.tree;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.widget.Toast;

public final class ShareFailedToast extends SuspendLambda implements Function2<Object, Object, Object> {

    public ShareFailedToast(Context context, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.error = exc;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShareFailedToast(this.context, this.error, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {

        // The body has no suspension point, so calling invokeSuspend directly runs it to the end,
        // and invoke returns Unit.
        ShareFailedToast action = (ShareFailedToast) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        // A failed resume result is rethrown before any UI work; Toast itself needs a thread with
        // a Looper, such as the main thread.
        ResultKt.throwOnFailure(obj);
        // A null exception message shows as the text null.
        Toast.makeText(this.context, "分享失败: " + this.error.getMessage(), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }


    public final Context context;

    public final Exception error;
}
