package ad.baidu;

import android.content.Context;

import app.icons.AdSlotConfig;

/**
 * The loader of factory code 20003. No Baidu interstitial ad is loaded by this adapter, so every load request
 * reports failure 80001.
 */
public final class BaiduInterstitialAdapter extends AdLoaderBase {
    @Override
    public final void initAd(Context context, AdSlotConfig adSlotConfig) {
        reportFailure(80001, "baidu interstitial ad is not supported");
    }
}
