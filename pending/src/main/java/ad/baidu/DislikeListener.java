package ad.baidu;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.NativeResponse;

import bridge.BridgeUtils;

public final class DislikeListener implements NativeResponse.AdDislikeListener {
    public final BaiduNativeAd holder;

    public DislikeListener(BaiduNativeAd baiduNativeAd) {
        this.holder = baiduNativeAd;
    }

    @Override // com.baidu.mobads.sdk.api.NativeResponse.AdDislikeListener
    public final void onDislikeItemClick(String str) {
        BaiduNativeAd ad = this.holder;
        if (ad.action != null) {
            SparseArray sparseArray = new SparseArray();
            BridgeUtils.putArgs(1014, sparseArray, -99999987, -99999985, Void.class);
            ad.action.apply(sparseArray);
        }
    }

    @Override // com.baidu.mobads.sdk.api.NativeResponse.AdDislikeListener
    public final void onDislikeWindowClose() {
    }

    @Override // com.baidu.mobads.sdk.api.NativeResponse.AdDislikeListener
    public final void onDislikeWindowShow() {
    }
}
