// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.ads.splash;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.Placeholder;

/**
 * A placeholder splash. showAd puts "AD" into the container; the skip mark "x" removes it. This
 * project never loads one (it only holds and shows it), so there is no load here.
 */
public class SplashAD implements IBidding {
    public void showAd(ViewGroup container) {
        FrameLayout frame = new FrameLayout(container.getContext());
        // Nothing reports show or dismiss here, while GDT's splash tells its SplashADListener of
        // both.
        Placeholder.fill(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, null, v -> container.removeView(frame));
        container.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
