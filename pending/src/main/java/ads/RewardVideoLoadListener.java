package ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import function.ActionCallback;
import function.IntClickListener;

/**
 * 激励视频加载监听器
 */
public final class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {

    public final RewardVideoHelper helper;
    public final ActionCallback onCached;
    public final IntClickListener onError;

    public RewardVideoLoadListener(RewardVideoHelper helper, ActionCallback onCached, IntClickListener onError) {
        this.helper = helper;
        this.onCached = onCached;
        this.onError = onError;
    }

    @Override
    public void onError(int code, String message) {
        Log.e(helper.TAG, "Reward video ad load error: code=" + code + ", msg=" + message);
        // Clears loading so a later loadRewardVideo call can start a new request.
        helper.loading = false;
        if (onError != null) {
            onError.invoke(message != null ? message : "Load failed");
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // Only logs; the ad is stored once the video is cached.
        Log.d(helper.TAG, "Reward video ad loaded (物料加载完成)");
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        Log.d(helper.TAG, "Reward video ad cached (视频资源加载完成，可安全展示)");
        // Loading is cleared and the ad stored only here, when the video is cached.
        helper.loading = false;
        helper.ad = ad;
        if (onCached != null) {
            onCached.invoke();
        }
    }

    @Override
    public void onRewardVideoCached() {
    }
}
