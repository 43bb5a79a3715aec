/*
 * Turns a self-render load result into host-side ad objects. Each ad gets its own callback from
 * loader.config and a NativeAdView built over that same config. Only the callbacks are collected
 * and reported together, as one array. An empty or null list and an SDK no-ad are both reported as
 * errors through loader.config.
 */
package ads.widget;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import app.icons.AdSlotConfig;

/**
 * ExpressAdLoader's listener for self-render loads: each ad becomes a NativeAdView, and the load
 * reports the ads' listeners (8107).
 */
public final class NativeUnifiedListener implements NativeADUnifiedListener {
    public final ExpressAdLoader loader;
    public final AdSlotConfig slot;

    public NativeUnifiedListener(Context context, ExpressAdLoader loader, AdSlotConfig slot) {
        this.loader = loader;
        this.slot = slot;
    }

    @Override
    public final void onADLoaded(List<NativeUnifiedADData> ads) {
        if (ads == null || ads.isEmpty()) {
            // An empty result is reported with this listener's own code and message, and the
            // method stops before any view is built.
            loader.config.onError(80001, "load list is null or empty");
            return;
        }
        ArrayList callbacks = new ArrayList();
        for (NativeUnifiedADData data : ads) {
            Function callback = loader.config.getCallback();
            NativeAdView view = new NativeAdView(loader.config, callback);
            view.adData = data;
            // A slot video option of any other type, or none at all, leaves videoOption null.
            view.videoOption = slot.getVideoOption() instanceof VideoOption ? (VideoOption) slot.getVideoOption() : null;
            callbacks.add(callback);
        }
        // The whole batch is reported once, in SDK order; for example, three loaded ads give a
        // list of three callbacks.
        loader.config.reportArray(callbacks);
    }

    @Override
    public final void onNoAD(AdError error) {
        loader.config.onError(error);
    }
}
