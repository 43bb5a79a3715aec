/*
 * Starts a reward-video load for one activity and holds its result. loading is set before the
 * request. RewardVideoLoadListener clears it on error, and also clears it once the video is
 * cached, when it stores the ad here.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/**
 * 激励视频广告帮助类
 */
public final class RewardVideoHelper {

    public final String TAG = "RewardVideoHelper";

    public final Activity activity;
    public TTRewardVideoAd ad;
    public boolean loading;

    public RewardVideoHelper(Activity activity) {
        this.activity = activity;
    }

    public static void loadRewardVideo(RewardVideoHelper helper) {
        // A second call while a request is in flight returns at once, so only one load runs per
        // helper.
        if (helper.loading) {
            Log.d(helper.TAG, "Ad is already loading");
            return;
        }

        // Nothing is requested until AdManager reports the SDK ready, and loading stays false so a
        // later call can retry.
        if (!AdManager.INSTANCE.isSdkReady()) {
            Log.w(helper.TAG, "SDK not initialized");
            return;
        }

        helper.loading = true;

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(helper.activity);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
                .setOrientation(1) // 竖屏视频
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false) // 音量控制：false=开启声音，true=静音
                        .build())
                .build();

        // Both callbacks are null here, so completion shows only through helper.ad and
        // helper.loading.
        adNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(helper, null, null));
    }
}
