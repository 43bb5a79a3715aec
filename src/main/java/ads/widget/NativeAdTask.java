/*
 * Performs one operation on a NativeBiddingAd's view when posted to another thread. Kind 0 renders
 * the view, kind 1 destroys it, and any other kind sends a win notification at the ad's price cast
 * to int.
 */
package ads.widget;

import com.qq.e.ads.nativ.NativeExpressADView;

public final class NativeAdTask implements Runnable {
    public final int kind;
    public final NativeBiddingAd nativeAd;

    public NativeAdTask(NativeBiddingAd nativeAd, int kind) {
        this.kind = kind;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        NativeBiddingAd nativeAd = this.nativeAd;
        switch(kind) {
            case 0: {
                NativeExpressADView adView = nativeAd.nativeAdView;
                if(adView != null) {
                    adView.render();
                }

                break;
            }
            case 1: {
                NativeExpressADView adView = nativeAd.nativeAdView;
                if(adView != null) {
                    adView.destroy();
                }

                break;
            }
            default: {
                // Unlike kinds 0 and 1 there is no null check here, so the view must exist when
                // this kind runs.
                nativeAd.nativeAdView.sendWinNotification(((int) nativeAd.getPrice()));
            }
        }
    }
}
