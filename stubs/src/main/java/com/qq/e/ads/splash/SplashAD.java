// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.Placeholder;

/**
 * A placeholder splash for one placement id. fetchAdOnly answers on the main looper: an empty or
 * null placement id gets onNoAD (no fill), any other id onADLoaded (valid for 30 minutes).
 * showAd (once per load) puts "AD" into the container and reports onADPresent and onADExposure; a
 * click on "AD" reports onADClicked; the skip mark "x" removes it and reports onADDismissed.
 */
public class SplashAD implements IBidding {
    private final String posId;

    private final SplashADListener listener;

    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        Placeholder.post(() -> {
            if (Placeholder.noFill(posId)) {
                listener.onNoAD(Placeholder.noFillError());
                return;
            }
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            return;
        }
        loaded = false;
        FrameLayout frame = new FrameLayout(container.getContext());
        Placeholder.fill(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, v -> listener.onADClicked(), v -> {
            container.removeView(frame);
            listener.onADDismissed();
        });
        container.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Placeholder.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
    }

    @Override
    public void sendWinNotification(int price) {
        Placeholder.logBidding("win " + price);
    }

    /**
     * The placeholder has no zoom-out animation to end.
     */
    public void zoomOutAnimationFinish() {
    }
}
