/*
 * A coroutine body that opens the system share chooser for the stored Intent from the stored
 * Context, with a fixed chooser title. create and invoke work as in the toast action: a fresh copy
 * per run, executed at once.
 */
package app.tree;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.content.Intent;

public final class ShareTreeAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public ShareTreeAction(Context context, Intent intent, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShareTreeAction(this.context, this.intent, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ShareTreeAction action = (ShareTreeAction) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        // A failed resume result is rethrown before the chooser starts.
        ResultKt.throwOnFailure(obj);
        // No new-task flag is added to the chooser intent, so context must be able to start an
        // activity directly, as an Activity can.
        this.context.startActivity(Intent.createChooser(this.intent, "分享族谱"));
        return Unit.INSTANCE;
    }


    public final Context context;

    public final Intent intent;
}
