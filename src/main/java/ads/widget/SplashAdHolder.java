/*
 * Keeps the SplashAD that a loader assigns after construction, so the host can later show it in a
 * container of its choosing.
 */
package ads.widget;

import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

import java.util.function.Function;

import ad.bridge.AdBridgeBase;
import app.icons.AdSlotConfig;

/**
 * The host's handle on one splash ad.
 */
public final class SplashAdHolder extends AdBridgeBase {
    public SplashAD splashAd;

    public SplashAdHolder(AdSlotConfig slot, Function callback) {
        super(slot, callback);
    }

    public final void showInContainer(ViewGroup container) {
        // splashAd must be assigned first; calling this earlier throws a NullPointerException.
        splashAd.showAd(container);
    }
}
