/*
 * Turns one express load result into many host ad objects. Each non-null response gets its own
 * host function and AdEventHandler, has its price and a fixed flag reported, and is recorded in
 * the loader's pendingAds. The functions are then sent to the host together in a single
 * reportArray call. Empty results and SDK errors go to the loader as failures.
 */
package ad.baidu;

import android.content.Context;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The express twin of FeedAdLoadListener: every response becomes an AdEventHandler registered
 * with the loader, then a single success carries all of them.
 */
public final class ExpressAdLoadListener implements BaiduNativeManager.ExpressAdListener {
    public final Context context;
    public final BaiduNativeLoader loader;

    public ExpressAdLoadListener(BaiduNativeLoader baiduNativeLoader, Context context) {
        this.loader = baiduNativeLoader;
        this.context = context;
    }

    @Override
    public final void onLpClosed() {
    }

    @Override
    public final void onNativeLoad(List<ExpressResponse> list) {
        if (list == null || list.size() <= 0) {
            // A null or empty list fails with code 80001 before any handler is made.
            this.loader.reportFailure(80001, "返回广告位列表空");
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (ExpressResponse next : list) {
            if (next != null) {
                // Each response gets a fresh function from the loader. That function, not the
                // handler, is what the host receives in the array.
                Function adFunction = this.loader.queryFunction();
                AdEventHandler handler = new AdEventHandler(this.loader, adFunction, next);
                SparseArray sparseArray = new SparseArray();
                if (this.loader.isClientBidding()) {
                    // For client bidding the eCPM level text is parsed as a number. For example,
                    // "150" becomes 150.0, while null or non-numeric text throws and leaves 0.0.
                    double ecpm = 0.0;
                    try {
                        ecpm = Double.valueOf(next.getECPMLevel());
                    } catch (Exception unused) {
                    }
                    sparseArray.put(8016, Double.valueOf(ecpm));
                } else if (this.loader.isServerBidding()) {
                    // Server bidding sends the eCPM level text as it is under 8058. Any other
                    // bidding type sends no price.
                    sparseArray.put(8058, next.getECPMLevel());
                }
                // 8033 is always sent as true, whatever the bidding type.
                sparseArray.put(8033, true);
                handler.reportEvent(sparseArray);
                // The handler is recorded against its response, so the loader can find it from
                // later response callbacks.
                this.loader.pendingAds.put(next, handler);
                arrayList.add(adFunction);
            }
        }
        // A single success carries every function collected above. If every entry was null, the
        // array is empty and still reported.
        this.loader.reportArray(arrayList);
    }

    @Override
    public final void onNoAd(int code, String message, ExpressResponse expressResponse) {
        this.loader.reportFailure(code, message);
    }

    @Override
    public final void onNativeFail(int code, String message, ExpressResponse expressResponse) {
        this.loader.reportFailure(code, message);
    }

    @Override
    public final void onVideoDownloadSuccess() {
    }

    @Override
    public final void onVideoDownloadFailed() {
    }
}
