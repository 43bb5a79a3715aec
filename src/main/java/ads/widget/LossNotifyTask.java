/*
 * Packs an ad, a loss reason and a kind into a Runnable, so the loss notice can be sent later on
 * whichever thread runs the task.
 */
package ads.widget;

import com.qq.e.ads.nativ.NativeExpressADView;

import ad.bridge.AdBridgeBase;

/**
 * Sends a loss notice with the given reason for the view of a GdtBannerAd (kind 0) or of a
 * NativeBiddingAd (other kinds).
 */
public final class LossNotifyTask implements Runnable {
    public final AdBridgeBase ad;
    public final int reason;
    public final int kind;

    public LossNotifyTask(AdBridgeBase ad, int reason, int kind) {
        this.ad = ad;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The kind alone picks the cast, so a kind that does not match the ad's real class fails
        // with a ClassCastException.
        NativeExpressADView adView = kind == 0 ? ((GdtBannerAd) ad).expressView : ((NativeBiddingAd) ad).nativeAdView;
        adView.sendLossNotification(0, reason, null);
    }
}
