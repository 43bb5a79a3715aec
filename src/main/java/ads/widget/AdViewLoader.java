/*
 * Runs one express load for AdLoadParams and wraps every returned view in a NativeBiddingAd, which
 * it files in the static cache under the view. Render results go to that ad directly, while
 * clicks, closes, exposures and app exits go through ExpressAdListener.send with codes 1009, 1014,
 * 1008 and 1016. A null or empty result and any SDK error go to the config's onError.
 */
package ads.widget;

import android.content.Context;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import app.icons.AdSlotConfig;
import requests.AdLoadParams;

/**
 * Loads express ads that the host bids on: each view becomes a NativeBiddingAd kept in cache
 * until destroyed, and the load reports the ads' listeners (8107).
 */
public final class AdViewLoader implements NativeExpressAD.NativeExpressADListener {
    /**
     * Shared by all loaders and keyed by the SDK view object, so an event for a view finds its ad
     * whichever loader made it.
     */
    public static final HashMap cache = new HashMap();
    public final AdLoadParams config;
    public WeakReference<Context> contextRef;
    /**
     * Copied into each ad as its bidding mode when the ads arrive, not when the loader is built.
     */
    public boolean isLoading;

    public AdViewLoader(AdLoadParams config) {
        this.config = config;
    }

    public final void loadAd(Context context, AdSlotConfig slot) {
        // The SDK ad is built on the application context, never on the passed context itself.
        Context applicationContext = context.getApplicationContext();
        // The size comes from the slot through ExpressAdLoader.toAdSize; a bidding request adds
        // its query text as the last constructor argument.
        NativeExpressAD nativeExpressAD = config.isBidding() ? new NativeExpressAD(applicationContext, ExpressAdLoader.toAdSize(slot), slot.getPosId(), this, config.queryText()) : new NativeExpressAD(applicationContext, ExpressAdLoader.toAdSize(slot), slot.getPosId(), this);
        nativeExpressAD.loadAD(slot.getAdCount());
    }

    @Override
    public final void onADLoaded(List adViews) {
        if (adViews == null || adViews.isEmpty()) {
            // Nothing is cached and no listeners are reported for an empty load.
            config.onError(80001, "load list is null or empty");
            return;
        }
        ArrayList callbacks = new ArrayList();
        for (Object item : adViews) {
            // Each view gets its own callback from config, so three views mean three getCallback
            // calls.
            Function callback = config.getCallback();
            NativeBiddingAd ad = new NativeBiddingAd(config, callback);
            ad.nativeAdView = (NativeExpressADView) item;
            ad.isBiddingMode = isLoading;
            ad.adCache = this;
            // The view is the key that the render and event methods look up later.
            cache.put(ad.nativeAdView, ad);
            callbacks.add(callback);
        }
        // Reported once after all views are wrapped, in the SDK's list order.
        config.reportArray(callbacks);
    }

    @Override
    public final void onNoAD(AdError error) {
        config.onError(error);
    }

    @Override
    public final void onRenderSuccess(NativeExpressADView view) {
        // A view the cache does not know is ignored.
        NativeBiddingAd ad = (NativeBiddingAd) cache.get(view);
        if (ad != null) {
            ad.notifyRenderSuccess(view.getWidth(), view.getHeight());
        }
    }

    @Override
    public final void onRenderFail(NativeExpressADView view) {
        NativeBiddingAd ad = (NativeBiddingAd) cache.get(view);
        if (ad != null) {
            ad.notifyRenderFail(view, 80003, "render fail");
        }
    }

    @Override
    public final void onADClicked(NativeExpressADView view) {
        // send ignores a null ad, so events for unknown views are dropped.
        ExpressAdListener.send((NativeBiddingAd) cache.get(view), 1009);
    }

    @Override
    public final void onADClosed(NativeExpressADView view) {
        ExpressAdListener.send((NativeBiddingAd) cache.get(view), 1014);
    }

    @Override
    public final void onADExposure(NativeExpressADView view) {
        ExpressAdListener.send((NativeBiddingAd) cache.get(view), 1008);
    }

    @Override
    public final void onADLeftApplication(NativeExpressADView view) {
        ExpressAdListener.send((NativeBiddingAd) cache.get(view), 1016);
    }
}
