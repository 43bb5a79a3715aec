/*
 * Creates one banner AdView for the slot and hands it to a new BannerAdListener. That listener
 * then receives the ready, failure, show, click and close callbacks and serves the host.
 */
package ad.baidu;

import android.content.Context;

import com.baidu.mobads.sdk.api.AdView;

import app.icons.AdSlotConfig;

import java.util.function.Function;

/**
 * The loader of factory code 20004: loads a Baidu banner for one slot. The ad object is its
 * listener, BannerAdListener, which gives the host the banner view with 6081.
 */
public final class BaiduBannerAdapter extends AdLoaderBase {
    public Function dataFunction;
    public AdSlotConfig slot;

    @Override
    public final void initAd(Context context, AdSlotConfig adSlot) {
        if (context == null) {
            reportFailure(80001, "context is null or adSlotValueSet is null");
            return;
        }
        // Both fields must be set before the listener is built, because its constructor passes
        // adapter.slot and adapter.dataFunction to AdCallback.
        slot = adSlot;
        dataFunction = queryFunction();
        BannerAdListener listener = new BannerAdListener(this);
        // The banner starts loading as soon as it is made.
        listener.adView = new AdView(context, getSlotId());
        // The listener is attached right after the view is made, so load results reach
        // BannerAdListener.
        listener.adView.setListener(listener);
    }
}
