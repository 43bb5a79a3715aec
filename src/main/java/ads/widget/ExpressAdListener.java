/*
 * Listens for one ExpressAdLoader's express load. Each loaded view is wrapped in a GdtBannerAd,
 * given a video listener bound to the loader, and filed in ExpressAdLoader.adCache under the view.
 * Render results go to that ad directly; clicks, closes, exposures and app exits are looked up by
 * view and sent to the ad's callback. The static send is also used by the interstitial, reward and
 * bidding holders for their own events.
 */
package ads.widget;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import ad.bridge.AdBridgeBase;
import util.BridgeUtils;

/**
 * ExpressAdLoader's SDK listener. Each loaded view becomes a GdtBannerAd, which announces itself
 * to the host; the load then reports the ads' listeners (8107). View events go to the view's ad.
 */
public final class ExpressAdListener implements NativeExpressAD.NativeExpressADListener {
    public final ExpressAdLoader loader;

    public ExpressAdListener(ExpressAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onADLoaded(List adViews) {
        if (adViews == null || adViews.isEmpty()) {
            // Nothing is cached and no listeners are reported for an empty load.
            loader.config.onError(80001, "load list is null or empty");
            return;
        }
        ArrayList callbacks = new ArrayList();
        for (Object item : adViews) {
            // Each view gets its own callback from the config.
            Function callback = loader.config.getCallback();
            GdtBannerAd ad = new GdtBannerAd(loader.config, callback);
            ad.expressView = (NativeExpressADView) item;
            ad.expressView.setMediaListener(new GdtExpressVideoListener(loader));
            ad.mAdHolder = loader;
            // The loader's isLoading is copied at load time, not when the ad is built.
            ad.asyncMode = loader.isLoading;
            ExpressAdLoader.adCache.put(ad.expressView, ad);
            callbacks.add(callback);
        }
        // Reported once, after every view has been wrapped and cached, in the SDK's list order.
        loader.config.reportArray(callbacks);
    }

    @Override
    public final void onNoAD(AdError error) {
        loader.config.onError(error);
    }

    @Override
    public final void onRenderSuccess(NativeExpressADView view) {
        // A view the cache does not know is ignored.
        GdtBannerAd ad = (GdtBannerAd) ExpressAdLoader.adCache.get(view);
        if (ad != null) {
            ad.notifyRenderSuccess(view.getWidth(), view.getHeight());
        }
    }

    @Override
    public final void onRenderFail(NativeExpressADView view) {
        GdtBannerAd ad = (GdtBannerAd) ExpressAdLoader.adCache.get(view);
        if (ad != null) {
            ad.notifyRenderFail(view, 80003, "render fail");
        }
    }

    @Override
    public final void onADClicked(NativeExpressADView view) {
        send(view, 1009);
    }

    @Override
    public final void onADClosed(NativeExpressADView view) {
        send(view, 1014);
    }

    @Override
    public final void onADExposure(NativeExpressADView view) {
        send(view, 1008);
    }

    @Override
    public final void onADLeftApplication(NativeExpressADView view) {
        send(view, 1016);
    }

    private void send(NativeExpressADView view, int code) {
        // The cache lookup may return null, which the static send ignores.
        send((AdBridgeBase) ExpressAdLoader.adCache.get(view), code);
    }

    /** Sends an ad event to the ad's host listener; nothing without an ad or listener. */
    static void send(AdBridgeBase ad, int code) {
        if (ad != null && ad.callback != null) {
            SparseArray array = new SparseArray<>();
            // The event code goes under the same two header keys that NativeFeedAdapter fills by
            // hand.
            BridgeUtils.putHeader(code, array, -99999987, -99999985, Void.class);
            ad.callback.apply(array);
        }
    }
}
