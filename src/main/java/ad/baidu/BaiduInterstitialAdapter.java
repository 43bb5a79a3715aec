/*
 * Creates one express interstitial for the slot, makes an InterstitialAdListener its load listener
 * and starts the load. The listener announces the ad once it has loaded and shows it when the host
 * sends 6083.
 */
package ad.baidu;

import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

import app.icons.AdSlotConfig;

import java.util.function.Function;

/**
 * The loader of factory code 20003: loads a Baidu interstitial for one slot. The ad object is its
 * listener, InterstitialAdListener, which the host shows with 6083.
 */
public final class BaiduInterstitialAdapter extends AdLoaderBase {
    public Function dataFunction;
    public AdSlotConfig slot;

    @Override
    public final void initAd(Context context, AdSlotConfig adSlot) {
        if (context == null) {
            reportFailure(80001, "context is null or adSlotValueSet is null");
            return;
        }
        // The listener's constructor reads slot and dataFunction, so both are assigned first.
        slot = adSlot;
        dataFunction = queryFunction();
        InterstitialAdListener listener = new InterstitialAdListener(this);
        // The ad is shown over the context of the load, the host's Activity.
        listener.interstitialAd = new ExpressInterstitialAd(context, getSlotId());
        listener.interstitialAd.setLoadListener(listener);
        // The load listener is set before load() is called, so no loaded or no-ad callback can
        // arrive without a receiver.
        listener.interstitialAd.load();
    }
}
