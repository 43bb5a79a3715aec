/*
 * Logs a banner's show, click and render-failure events, and render success does nothing. On show
 * it also asks the ad's mediation manager for the eCPM and SDK name of the ad that displayed.
 */
package ads;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * 横幅广告交互监听器
 */
public final class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final BannerAdHelper helper;
    public final TTNativeExpressAd ad;

    public BannerInteractionListener(BannerAdHelper helper, TTNativeExpressAd ad) {
        this.helper = helper;
        this.ad = ad;
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.d(helper.TAG, "Banner ad shown");

        // 获取广告 eCPM 信息
        try {
            // Any exception while reading mediation info is caught and logged only as a warning,
            // so it never escapes onAdShow.
            MediationBaseManager mediationManager = ad.getMediationManager();
            // Either the manager or its show-eCPM object can be null, and in both cases nothing is
            // logged.
            if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                String ecpm = mediationManager.getShowEcpm().getEcpm();
                String sdkName = mediationManager.getShowEcpm().getSdkName();
                Log.d(helper.TAG, "Banner ad info: ecpm=" + ecpm + ", sdk=" + sdkName);
            }
        } catch (Exception e) {
            Log.w(helper.TAG, "Failed to get banner ad info: " + e.getMessage());
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.d(helper.TAG, "Banner ad clicked");
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        Log.e(helper.TAG, "Banner ad render fail: code=" + code + ", msg=" + message);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
    }
}
