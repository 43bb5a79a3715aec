/*
 * Relays Baidu feed ad load results to a BaiduAdLoader. Failure and no-ad callbacks hand the SDK's
 * code and message to reportFailure. A successful load wraps the first response in a BaiduNativeAd
 * and passes it, with the loader's adMapper, to bindFunctions. The Context given to the
 * constructor is not kept.
 */
package ad.baidu;

import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;

import java.util.List;

public final class FeedAdListenerAdapter implements BaiduNativeManager.FeedAdListener {
    public final BaiduAdLoader owner;

    public FeedAdListenerAdapter(BaiduAdLoader loader, Context context) {
        this.owner = loader;
    }

    @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
    public final void onLpClosed() {
    }

    @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
    public final void onNativeFail(int code, String message, NativeResponse nativeResponse) {
        this.owner.reportFailure(code, message);
    }

    @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
    public final void onNativeLoad(List list) {
        BaiduAdLoader loader = this.owner;
        // A null or empty list is treated as a failure with code 80001 and a fixed message, so the
        // loader never gets an empty result.
        if (list == null || list.size() <= 0) {
            loader.reportFailure(80001, "load\u6210\u529f\uff0c\u4f46list\u4e3a\u7a7a");
        } else {
            // Only index 0 is used even when several ads arrive, and it must be an
            // XAdNativeResponse for this cast to succeed.
            XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) list.get(0);
            loader.bindFunctions(new BaiduNativeAd(loader, xAdNativeResponse), loader.adMapper);
        }
    }

    @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
    public final void onNoAd(int code, String message, NativeResponse nativeResponse) {
        this.owner.reportFailure(code, message);
    }

    @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
    public final void onVideoDownloadFailed() {
    }

    @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
    public final void onVideoDownloadSuccess() {
    }
}
