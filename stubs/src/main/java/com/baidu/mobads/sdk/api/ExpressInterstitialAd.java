// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), written from this project's calls; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashMap;

/**
 * A placeholder interstitial for one ad place id. load() answers on the main looper: an empty or
 * null ad place id gets onNoAd (no fill), any other id onADLoaded. show() after a load reports
 * onADExposed and lays "AD" over the content of the Activity this ad was made with (a click
 * reports onAdClick, the close mark "x" removes it and reports onAdClose); from any other context
 * it reports onAdClose at once. Before a load, show() does nothing.
 */
public class ExpressInterstitialAd {
    private final Context context;

    private final String adPlaceId;

    private ExpressInterstitialListener listener;

    private boolean loaded;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(Placeholder.NO_FILL_CODE, Placeholder.NO_FILL_MESSAGE);
                return;
            }
            loaded = true;
            listener.onADLoaded();
        });
    }

    public void show() {
        Placeholder.post(() -> {
            if (!loaded) {
                return;
            }
            loaded = false;
            listener.onADExposed();
            Placeholder.showFullScreen(context, listener::onAdClick, listener::onAdClose);
        });
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener) {
        Placeholder.reportBidding(listener, info);
    }

    /**
     * A loss is treated here exactly like a win, unlike the real SDK.
     */
    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener listener) {
        Placeholder.reportBidding(listener, info);
    }
}
