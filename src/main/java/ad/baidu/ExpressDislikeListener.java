/*
 * Turns a chosen express dislike item into event header 1014 on the wrapper's callback, but only
 * when a callback exists. The reason text is not forwarded. Opening and closing the dislike window
 * are ignored.
 */
package ad.baidu;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.ExpressResponse;

import bridge.AdCallback;
import util.BridgeUtils;

public final class ExpressDislikeListener implements ExpressResponse.ExpressDislikeListener {
    public final ExpressAdWrapper adWrapper;

    public ExpressDislikeListener(ExpressAdWrapper adWrapper) {
        this.adWrapper = adWrapper;
    }

    @Override
    public final void onDislikeItemClick(String reason) {
        AdCallback wrapper = adWrapper;
        if (wrapper.callback != null) {
            final SparseArray params = new SparseArray();
            BridgeUtils.putHeader(1014, params, -99999987, -99999985, Void.class);
            wrapper.callback.apply(params);
        }
    }

    @Override
    public final void onDislikeWindowShow() {}
    @Override
    public final void onDislikeWindowClose() {}
}
