/*
 * Carries one action on a GdtBannerAd's view, chosen when the task is built and applied when it
 * runs.
 */
package ads.widget;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * Runs one action on a GdtBannerAd's view: 0 renders, 1 destroys, and any other kind sends a win
 * notice.
 */
public final class GdtBannerAdTask implements Runnable {
    public final int kind;
    public final GdtBannerAd bannerAd;

    public GdtBannerAdTask(GdtBannerAd bannerAd, int kind) {
        this.kind = kind;
        this.bannerAd = bannerAd;
    }

    @Override
    public final void run() {
        NativeExpressADView adView = bannerAd.expressView;
        // The view is read when the task runs, so a view cleared before then makes the task do
        // nothing.
        if (adView == null) {
            return;
        }
        switch (kind) {
            case 0:
                adView.render();
                break;
            case 1:
                adView.destroy();
                break;
            default:
                // The price is truncated to an int, so 12.9 becomes 12.
                adView.sendWinNotification((int) bannerAd.getPrice());
        }
    }
}
