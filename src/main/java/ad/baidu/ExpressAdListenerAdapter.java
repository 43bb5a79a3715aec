/*
 * Relays Baidu express ad load results to a BaiduAdLoader. Failure and no-ad callbacks pass the
 * SDK's code and message to reportFailure, and a null or empty list reports code 80001 with a
 * fixed message. A loaded list has its first non-null response wrapped together with the loader
 * and rendered. Landing-page close and video download callbacks do nothing.
 */
package ad.baidu;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.List;

public final class ExpressAdListenerAdapter implements BaiduNativeManager.ExpressAdListener {
    public final BaiduAdLoader owner;

    public ExpressAdListenerAdapter(BaiduAdLoader loader) {
        this.owner = loader;
    }

    @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener
    public final void onLpClosed() {
    }

    @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener
    public final void onNativeFail(int code, String message, ExpressResponse expressResponse) {
        this.owner.reportFailure(code, message);
    }

    @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener
    public final void onNativeLoad(List list) {
        BaiduAdLoader loader = this.owner;
        if (list == null || list.size() <= 0) {
            loader.reportFailure(80001, "load\u6210\u529f\uff0c\u4f46list\u4e3a\u7a7a");
            return;
        }
        // The return ends the loop at the first non-null entry, so later responses are neither
        // wrapped nor rendered, and a list holding only nulls reports neither success nor failure.
        for (Object obj : list) {
            if (obj != null) {
                new ExpressAdWrapper(loader, (ExpressResponse) obj);
                ((ExpressResponse) obj).render();
                return;
            }
        }
    }

    @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener
    public final void onNoAd(int code, String message, ExpressResponse expressResponse) {
        this.owner.reportFailure(code, message);
    }

    @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener
    public final void onVideoDownloadFailed() {
    }

    @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener
    public final void onVideoDownloadSuccess() {
    }
}
