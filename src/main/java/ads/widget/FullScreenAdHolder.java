/*
 * Overrides loading only, calling loadFullScreenAD instead of loadAD. Everything else, the host
 * calls included, comes from InterstitialAdHolder, which picks show kind 4 when the holder is of
 * this type.
 */
package ads.widget;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

import app.icons.AdSlotConfig;
import requests.FullScreenAdRequest;

/**
 * An InterstitialAdHolder that loads the full-screen (video) interstitial.
 */
public final class FullScreenAdHolder extends InterstitialAdHolder {
    public FullScreenAdHolder(AdSlotConfig slot, Function callback, FullScreenAdRequest request) {
        super(slot, callback, request);
    }

    @Override
    public final void loadAd(Context context) {
        // The context must be an Activity, or the cast throws a ClassCastException.
        interstitialAd = new UnifiedInterstitialAD((Activity) context, ((AdSlotConfig) adInfo).getPosId(), this);
        interstitialAd.loadFullScreenAD();
    }
}
