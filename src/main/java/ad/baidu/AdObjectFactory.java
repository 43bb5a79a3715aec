package ad.baidu;

import android.util.SparseArray;

import java.util.HashMap;

import factory.ObjectFactory;

public final class AdObjectFactory extends ObjectFactory {
    @Override // factory.ObjectFactory
    public final Object applyFunction(int i10, SparseArray sparseArray, Class cls) {
        if (i10 == 10000) {
            // Starts with ready explicitly false.
            InitGate initGate = new InitGate();
            initGate.initialized = false;
            return initGate;
        }
        if (i10 == 20001) {
            return new BaiduAdLoader();
        }
        if (i10 == 20003) {
            return new BaiduInterstitialAdapter();
        }
        if (i10 == 20004) {
            return new BaiduBannerAdapter();
        }
        if (i10 == 20005) {
            BaiduNativeLoader nativeLoader = new BaiduNativeLoader();
            // extras begins as an empty map rather than null.
            nativeLoader.pendingAds = new HashMap();
            return nativeLoader;
        }
        if (i10 == 20006) {
            return new BaiduRewardVideoAdapter();
        }
        if (i10 == 20007) {
            return new BaiduDrawAdapter();
        }
        if (i10 == 20002) {
            return new BaiduFeedAdapter();
        }
        return null;
    }

    @Override // factory.ObjectFactory
    public final SparseArray get() {
        return null;
    }
}
