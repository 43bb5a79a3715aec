// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.Placeholder;

/**
 * A placeholder banner for one placement id. loadAD answers on the main looper: an empty or null
 * placement id gets onNoAD (no fill), any other id fills the view with "AD" on a solid colour and
 * reports onADReceive; once loaded and attached to a window it reports onADExposure (once per
 * load). A click on "AD" reports onADClicked; the close mark "x" removes the view from its parent
 * and reports onADClosed. destroy() empties the view and silences it.
 */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;

    private final UnifiedBannerADListener listener;

    private boolean received;

    private boolean exposed;

    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Placeholder.post(() -> {
            if (destroyed) {
                return;
            }
            if (Placeholder.noFill(posId)) {
                listener.onNoAD(Placeholder.noFillError());
                return;
            }
            removeAllViews();
            Placeholder.fill(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, v -> listener.onADClicked(), v -> close());
            received = true;
            exposed = false;
            listener.onADReceive();
            if (isAttachedToWindow()) {
                expose();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (received) {
            expose();
        }
    }

    private void expose() {
        if (!exposed && !destroyed) {
            exposed = true;
            listener.onADExposure();
        }
    }

    private void close() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        listener.onADClosed();
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
