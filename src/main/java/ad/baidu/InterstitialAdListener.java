/*
 * Acts as both the interstitial's load listener and the host's ad object. A load announces this
 * object through the adapter, and no fill reports the SDK's code and message. Exposure, click and
 * close become host events, and applyFunction shows the ad, tracks release and forwards bidding
 * notices.
 */
package ad.baidu;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

import java.util.LinkedHashMap;
import java.util.Map;

import app.compat.DefaultValues;
import bridge.AdCallback;

/**
 * The ad object of one BaiduInterstitialAdapter load and the Baidu listener of its interstitial.
 * A load is announced to the host through the adapter, no fill goes to the adapter; the host shows
 * the ad with 6083, and its exposure, clicks and close go to the host's ad callback.
 */
public final class InterstitialAdListener extends AdCallback implements ExpressInterstitialListener {
    public final BaiduInterstitialAdapter adapter;
    /**
     * Assigned by BaiduInterstitialAdapter before load() is called. Both show and the bidding
     * notices act on it.
     */
    public ExpressInterstitialAd interstitialAd;
    /**
     * Set by 8109 and read by 8120 only.
     */
    public boolean released;

    public InterstitialAdListener(BaiduInterstitialAdapter adapter) {
        super(adapter.slot, adapter.dataFunction);
        this.adapter = adapter;
    }

    @Override
    public final void onADLoaded() {
        // The host learns of the ad only once it has loaded, so a 6083 sent after the announcement
        // has something to show.
        adapter.bindFunctions(this, adapter.dataFunction);
    }

    @Override
    public final void onNoAd(int code, String message) {
        // No fill passes the SDK's code and message to the adapter unchanged.
        adapter.reportFailure(code, message);
    }

    @Override
    public final void onADExposed() {
        onAdExposed();
    }

    @Override
    public final void onAdClick() {
        onAdClicked();
    }

    @Override
    public final void onAdClose() {
        onAdClosed();
    }

    @Override
    public final Object applyFunction(int operation, SparseArray params, Class returnType) {
        switch (operation) {
            case 6083:
                // Shows the ad over the context it was created with, the one
                // BaiduInterstitialAdapter was given.
                interstitialAd.show();
                break;
            case 8109:
                released = true;
                break;
            case 8120:
                return released;
            case 8142: {
                Map biddingInfo = (Map) DefaultValues.castOrDefault(params.get(8006), Map.class, null);
                // The win notice needs a Map at 8006 and the SDK's win method. The loss case below
                // applies the same test.
                if (biddingInfo != null && BaiduAdUtils.hasBiddingSuccessMethod(interstitialAd)) {
                    interstitialAd.biddingSuccess(new LinkedHashMap(biddingInfo), new BiddingResultLogger(0));
                }
                break;
            }
            case 8144: {
                Map biddingInfo = (Map) DefaultValues.castOrDefault(params.get(8006), Map.class, null);
                if (biddingInfo != null && BaiduAdUtils.hasBiddingFailMethod(interstitialAd)) {
                    interstitialAd.biddingFail(new LinkedHashMap(biddingInfo), new BiddingResultLogger(1));
                }
                break;
            }
        }
        // Unhandled codes return the default value for returnType.
        return DefaultValues.defaultValueFor(returnType);
    }
}
