/*
 * Turns an integer function id into a new instance of one of the Baidu adapter classes. Id 10000
 * gives an InitGate with initialized cleared, the ids 20001 to 20007 each give a fresh loader or
 * format adapter, and any other id gives null. The SparseArray and Class arguments are never read,
 * and get() supplies no array.
 */
package ad.baidu;

import android.util.SparseArray;

import java.util.HashMap;

import factory.ObjectFactory;

public final class AdObjectFactory extends ObjectFactory {
    @Override // factory.ObjectFactory
    public final Object applyFunction(int functionId, SparseArray sparseArray, Class cls) {
        if (functionId == 10000) {
            InitGate initGate = new InitGate();
            initGate.initialized = false;
            return initGate;
        }
        if (functionId == 20001) {
            return new BaiduAdLoader();
        }
        if (functionId == 20003) {
            return new BaiduInterstitialAdapter();
        }
        if (functionId == 20004) {
            return new BaiduBannerAdapter();
        }
        if (functionId == 20005) {
            BaiduNativeLoader nativeLoader = new BaiduNativeLoader();
            // Each native loader gets its own empty pendingAds map here, so instances never share
            // pending ads.
            nativeLoader.pendingAds = new HashMap();
            return nativeLoader;
        }
        if (functionId == 20006) {
            return new BaiduRewardVideoAdapter();
        }
        if (functionId == 20007) {
            return new BaiduDrawAdapter();
        }
        if (functionId == 20002) {
            return new BaiduFeedAdapter();
        }
        return null;
    }

    @Override // factory.ObjectFactory
    public final SparseArray get() {
        return null;
    }
}
