/*
 * Turns an ad object's lifecycle calls into messages for a host callback. Each event builds a
 * fresh SparseArray, stamps it with an event code through BridgeUtils.putHeader and passes it to
 * callback.
 */
package bridge;

import android.content.Context;
import android.util.SparseArray;

import java.util.function.Function;

import ad.baidu.AdLoaderBase;
import ad.bridge.AdBridgeBase;
import app.icons.AdSlotConfig;
import util.BridgeUtils;

/**
 * AdBridgeBase in its ad role for the Baidu ad objects: every event goes to the host's ad callback.
 */
public abstract class AdCallback extends AdBridgeBase {
    public AdCallback(AdSlotConfig adSlotConfig, Function callback) {
        super(adSlotConfig, callback);
    }

    /**
     * An ad made by a loader for one response. It announces itself to callback under key 8035 as
     * soon as it is built, so callback must not be null.
     */
    public AdCallback(AdLoaderBase loader, Function callback) {
        // The loader's adInfo must be an AdSlotConfig, or this cast throws before the announcement
        // is sent.
        super((AdSlotConfig) loader.adInfo, callback);
        SparseArray params = new SparseArray();
        BridgeUtils.putHeader(8128, params, -99999987, -99999985, Void.class);
        // The ad itself travels under 8035, so the host gets a reference to it during
        // construction, before any subclass constructor has run.
        params.put(8035, this);
        this.callback.apply(params);
    }

    /**
     * An ad object gets no load request.
     */
    @Override
    public final void initAd(Context ctx, AdSlotConfig adSlotConfig) {
    }

    /**
     * The 8121 answer: the status the ad found, unchanged.
     */
    public final Integer isReadyStatusForProto(Integer status, Object params, Class type) {
        // params and type are ignored.
        return status;
    }

    public final void onAdExposed() {
        // With no callback the event is dropped silently. Exposure goes out as code 1008, click as
        // 1009 and close as 1014.
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(1008, params, -99999987, -99999985, Void.class);
            this.callback.apply(params);
        }
    }

    public final void onAdClicked() {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(1009, params, -99999987, -99999985, Void.class);
            this.callback.apply(params);
        }
    }

    public final void onAdClosed() {
        if (this.callback != null) {
            SparseArray params = new SparseArray();
            BridgeUtils.putHeader(1014, params, -99999987, -99999985, Void.class);
            this.callback.apply(params);
        }
    }
}
