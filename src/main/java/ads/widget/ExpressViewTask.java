/*
 * Posted to the main thread by ExpressViewHandle on 8109; the action is fixed when the task is
 * built, and the view is read from the handle when it runs.
 */
package ads.widget;

/**
 * Kind 0 renders an ExpressViewHandle's view; any other kind destroys it.
 */
public final class ExpressViewTask implements Runnable {
    public final ExpressViewHandle wrapper;
    public final int kind;

    public ExpressViewTask(ExpressViewHandle wrapper, int kind) {
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            wrapper.expressView.render();
        } else {
            wrapper.expressView.destroy();
        }
    }
}
