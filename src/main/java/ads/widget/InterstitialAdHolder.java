package ads.widget;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.function.Function;

import ad.bridge.AdBridgeBase;
import app.icons.AdSlotConfig;
import requests.AdLoadParams;

/**
 * One interstitial ad for a load request. Once received it announces itself to its listener and
 * the request reports it (8107); its exposure, clicks and close go to its listener.
 */
public class InterstitialAdHolder extends AdBridgeBase implements UnifiedInterstitialADListener {
    public final AdLoadParams request;
    public boolean isLoading;
    public UnifiedInterstitialAD interstitialAd;

    public InterstitialAdHolder(AdSlotConfig slot, Function callback, AdLoadParams request) {
        super(slot, callback);
        this.request = request;
        this.isLoading = EcpmParser.isLoading(request, slot);
    }

    /**
     * The context must be the Activity the ad will be shown over.
     */
    public void loadAd(Context context) {
        interstitialAd = new UnifiedInterstitialAD((Activity) context, ((AdSlotConfig) adInfo).getPosId(), this);
        interstitialAd.loadAD();
    }

    @Override
    public final void onADReceive() {
        request.bindFunctions(this, callback);
    }

    @Override
    public final void onNoAD(AdError error) {
        request.onError(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public final void onADExposure() {
        ExpressAdListener.send(this, 1008);
    }

    @Override
    public final void onADClicked() {
        ExpressAdListener.send(this, 1009);
    }

    @Override
    public final void onADClosed() {
        ExpressAdListener.send(this, 1014);
    }

    @Override
    public final void onADLeftApplication() {
        ExpressAdListener.send(this, 1016);
    }

    @Override
    public final void onVideoCached() {
    }

    @Override
    public final void onADOpened() {
    }

    @Override
    public final void onRenderSuccess() {
    }

    @Override
    public final void onRenderFail() {
    }
}
