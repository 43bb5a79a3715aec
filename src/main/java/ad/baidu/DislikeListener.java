/*
 * Forwards a dislike-item choice on a native ad to the callback of the BaiduNativeAd it wraps, as
 * a fresh SparseArray that BridgeUtils.putHeader fills from 1014, the keys -99999987 and
 * -99999985, and Void.class. The chosen reason string is not passed on.
 */
package ad.baidu;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.NativeResponse;

import util.BridgeUtils;

public final class DislikeListener implements NativeResponse.AdDislikeListener {
    public final BaiduNativeAd holder;

    public DislikeListener(BaiduNativeAd baiduNativeAd) {
        this.holder = baiduNativeAd;
    }

    @Override // com.baidu.mobads.sdk.api.NativeResponse.AdDislikeListener
    public final void onDislikeItemClick(String reason) {
        BaiduNativeAd ad = this.holder;
        // With no callback the choice is dropped; the dislike window opening and closing are
        // ignored in all cases.
        if (ad.callback != null) {
            SparseArray sparseArray = new SparseArray();
            BridgeUtils.putHeader(1014, sparseArray, -99999987, -99999985, Void.class);
            ad.callback.apply(sparseArray);
        }
    }

    @Override // com.baidu.mobads.sdk.api.NativeResponse.AdDislikeListener
    public final void onDislikeWindowClose() {
    }

    @Override // com.baidu.mobads.sdk.api.NativeResponse.AdDislikeListener
    public final void onDislikeWindowShow() {
    }
}
