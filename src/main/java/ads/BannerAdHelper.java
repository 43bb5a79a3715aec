/*
 * Shared banner state: the host activity, the log tag every banner listener uses, and the express
 * ad that BannerLoadListener stores.
 */
package ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 中文：横幅广告帮助类
 *
 * <p>Banner ad helper
 */
public final class BannerAdHelper {

    public final String TAG = "BannerAdHelper";

    public final Activity activity;
    public TTNativeExpressAd ad;

    public BannerAdHelper(Activity activity) {
        this.activity = activity;
    }
}
