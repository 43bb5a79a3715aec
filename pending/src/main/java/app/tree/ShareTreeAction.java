package app.tree;

import android.content.Context;
import android.content.Intent;

/**
 * Coroutine step that opens the system share chooser for an intent built elsewhere.
 */
public final class ShareTreeAction extends t4.h_2 implements x4.e {

    public ShareTreeAction(Context context, Intent intent, r4.e continuation) {
        super(2, continuation);
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final r4.e create(Object value, r4.e completion) {
        return new ShareTreeAction(this.context, this.intent, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh copy through create, runs it, and returns the same value it passed in.
        ShareTreeAction action = (ShareTreeAction) create(coroutineScope, (r4.e) continuation);
        m4.o_2 unit = m4.o_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        p3.b_2.S(obj);
        // The chooser wraps the intent, so the user picks a target app every time.
        this.context.startActivity(Intent.createChooser(this.intent, "分享族谱"));
        return m4.o_2.a;
    }


    public final Context context;

    public final Intent intent;
}
