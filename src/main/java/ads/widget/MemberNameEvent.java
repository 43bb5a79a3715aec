package ads.widget;

/**
 * Kind 0 renders a TreeLayout's view; any other kind destroys it.
 */
public final class MemberNameEvent implements Runnable {
    public final TreeLayout wrapper;
    public final int kind;

    public MemberNameEvent(TreeLayout wrapper, int kind) {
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
