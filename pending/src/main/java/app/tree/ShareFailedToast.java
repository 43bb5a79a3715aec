package app.tree;

import android.content.Context;
import android.widget.Toast;

/**
 * Coroutine step that tells the user a share failed by showing a toast.
 */
public final class ShareFailedToast extends t4.h_2 implements x4.e {

    public ShareFailedToast(Context context, Exception exc, r4.e continuation) {
        super(2, continuation);
        this.context = context;
        this.error = exc;
    }

    @Override
    public final r4.e create(Object value, r4.e completion) {
        return new ShareFailedToast(this.context, this.error, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {

        ShareFailedToast action = (ShareFailedToast) create(coroutineScope, (r4.e) continuation);
        m4.o_2 unit = m4.o_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        p3.b_2.S(obj);
        // A duration of 0 is Toast.LENGTH_SHORT, and a null exception message shows as the text
        // null.
        Toast.makeText(this.context, "分享失败: " + this.error.getMessage(), 0).show();
        return m4.o_2.a;
    }


    public final Context context;

    public final Exception error;
}
