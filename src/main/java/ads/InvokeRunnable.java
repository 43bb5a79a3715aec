/*
 * Wraps a splash action so it can be posted as a Runnable. run invokes the action once, and every
 * value of kind leads to the same call.
 */
package ads;

import app.splash.SplashActionLambda;
import kotlin.jvm.functions.Function0;

public final class InvokeRunnable implements Runnable {
    public final int kind;

    public final Function0<?> action;

    public InvokeRunnable(SplashActionLambda action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                action.invoke();
                return;
            default:
                action.invoke();
                return;
        }
    }
}
