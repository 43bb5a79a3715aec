/*
 * Relays express ad events to its wrapper. A click or an exposure sends event header 1009 or 1008
 * through the wrapper's callback, and only when that callback exists. A successful render binds
 * the wrapper's functions through its adHandler, and a failed render reports the SDK code and
 * message instead. Union clicks are ignored.
 */
package ad.baidu;

import android.util.SparseArray;
import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;

import bridge.AdCallback;
import util.BridgeUtils;

public final class ExpressAdListener implements ExpressResponse.ExpressInteractionListener {
    public final ExpressAdWrapper adWrapper;

    public ExpressAdListener(ExpressAdWrapper adWrapper) {
        this.adWrapper = adWrapper;
    }

    @Override
    public final void onAdUnionClick() {}

    @Override
    public final void onAdClick() {
        AdCallback wrapper = adWrapper;
        if (wrapper.callback != null) {
            final SparseArray params = new SparseArray();
            BridgeUtils.putHeader(1009, params, -99999987, -99999985, Void.class);
            wrapper.callback.apply(params);
        }
    }

    @Override
    public final void onAdExposed() {
        AdCallback wrapper = adWrapper;
        if (wrapper.callback != null) {
            final SparseArray params = new SparseArray();
            BridgeUtils.putHeader(1008, params, -99999987, -99999985, Void.class);
            wrapper.callback.apply(params);
        }
    }

    @Override
    public final void onAdRenderSuccess(View view, float width, float height) {
        // The width, height and view from the SDK are not used; only the wrapper and its callback
        // are bound.
        adWrapper.adHandler.bindFunctions(adWrapper, adWrapper.callback);
    }

    @Override
    public final void onAdRenderFail(View view, String message, int code) {
        adWrapper.adHandler.reportFailure(code, message);
    }
}
