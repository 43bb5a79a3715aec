/*
 * Starts one express ad request. loadAd builds a NativeExpressAD from the slot's size, position id
 * and count, and hands it a NativeAdListener bound to this loader.
 */
package ads.widget;

import android.content.Context;

import com.qq.e.ads.nativ.NativeExpressAD;

import java.util.function.Function;

import app.icons.AdSlotConfig;
import requests.NativeAdRequest;

/**
 * Loads one express ad for a NativeAdRequest; NativeAdListener wraps it in an ExpressViewHandle
 * and reports it once rendered.
 */
public final class NativeAdLoader {
    public final NativeAdRequest adLoader;
    public AdSlotConfig adSlot;
    public Function callback;
    public boolean isLoading;

    public NativeAdLoader(NativeAdRequest request) {
        this.adLoader = request;
    }

    public final void loadAd(AdSlotConfig slot, Context context) {
        // The SDK gets the application context rather than the caller's, so the pending load does
        // not hold on to the caller's context.
        new NativeExpressAD(context.getApplicationContext(), ExpressAdLoader.toAdSize(slot), slot.getPosId(), new NativeAdListener(this)).loadAD(slot.getAdCount());
    }
}
