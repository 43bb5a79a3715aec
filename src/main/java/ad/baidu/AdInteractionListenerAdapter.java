/*
 * Forwards impression and click events from a Baidu native ad response to the callback of the
 * BaiduNativeAd it was built with, each as a fresh SparseArray, and sends nothing while that
 * callback is null. Exposure failures, status changes and union clicks are ignored.
 */
package ad.baidu;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.NativeResponse;

import util.BridgeUtils;

public final class AdInteractionListenerAdapter implements NativeResponse.AdInteractionListener {
    public final BaiduNativeAd ad;

    public AdInteractionListenerAdapter(BaiduNativeAd baiduNativeAd) {
        this.ad = baiduNativeAd;
    }

    @Override // com.baidu.mobads.sdk.api.NativeResponse.AdInteractionListener
    public final void onADExposed() {
        BaiduNativeAd ad = this.ad;
        if (ad.callback != null) {
            SparseArray sparseArray = new SparseArray();
            // BridgeUtils.putHeader fills the array from value 1008, the keys -99999987 and
            // -99999985, and Void.class before it is handed to the callback.
            BridgeUtils.putHeader(1008, sparseArray, -99999987, -99999985, Void.class);
            ad.callback.apply(sparseArray);
        }
    }

    @Override // com.baidu.mobads.sdk.api.NativeResponse.AdInteractionListener
    public final void onADExposureFailed(int code) {
    }

    @Override // com.baidu.mobads.sdk.api.NativeResponse.AdInteractionListener
    public final void onADStatusChanged() {
    }

    @Override // com.baidu.mobads.sdk.api.NativeResponse.AdInteractionListener
    public final void onAdClick() {
        BaiduNativeAd ad = this.ad;
        if (ad.callback != null) {
            SparseArray sparseArray = new SparseArray();
            // The same two keys are set directly here: 1009 under -99999987 and Void.class under
            // -99999985.
            sparseArray.put(-99999987, 1009);
            sparseArray.put(-99999985, Void.class);
            ad.callback.apply(sparseArray);
        }
    }

    @Override // com.baidu.mobads.sdk.api.NativeResponse.AdInteractionListener
    public final void onAdUnionClick() {
    }
}
