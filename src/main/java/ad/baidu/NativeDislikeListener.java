/*
 * Forwards native dislike events to the wrapped item. When a dislike item is chosen, the reason
 * goes first to reportExpose with a null second argument and then to reportTrack. When the dislike
 * window opens or closes, event header 8185 or 8184 goes through the item's callback if one
 * exists.
 */
package ad.baidu;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.NativeResponse;

import bridge.AdCallback;
import util.BridgeUtils;

public final class NativeDislikeListener implements NativeResponse.AdDislikeListener {
    public final NativeAdItem adWrapper;

    public NativeDislikeListener(NativeAdItem adWrapper) {
        this.adWrapper = adWrapper;
    }

    @Override
    public final void onDislikeItemClick(String reason) {
        AdCallback wrapper = adWrapper;
        // Unlike the window events, this path does not check callback for null before reporting.
        wrapper.reportExpose(reason, null);
        wrapper.reportTrack(reason);
    }

    @Override
    public final void onDislikeWindowShow() {
        AdCallback wrapper = adWrapper;
        if (wrapper.callback != null) {
            final SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8185, params, -99999987, -99999985, Void.class);
            wrapper.callback.apply(params);
        }
    }

    @Override
    public final void onDislikeWindowClose() {
        AdCallback wrapper = adWrapper;
        if (wrapper.callback != null) {
            final SparseArray params = new SparseArray();
            BridgeUtils.putHeader(8184, params, -99999987, -99999985, Void.class);
            wrapper.callback.apply(params);
        }
    }
}
