/*
 * Finishes a reward-video load for its helper. An error clears the helper's loading flag and
 * reports a message. The cached callback clears the flag, stores the ad and fires onCached, while
 * the material-loaded callback only logs.
 */
package ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 激励视频加载监听器
 */
public final class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {

    public final RewardVideoHelper helper;
    public final Function0<?> onCached;
    public final Function1<? super String, ?> onError;

    public RewardVideoLoadListener(RewardVideoHelper helper, Function0<?> onCached, Function1<? super String, ?> onError) {
        this.helper = helper;
        this.onCached = onCached;
        this.onError = onError;
    }

    @Override
    public void onError(int code, String message) {
        Log.e(helper.TAG, "Reward video ad load error: code=" + code + ", msg=" + message);
        // Clearing loading lets RewardVideoHelper.loadRewardVideo start a new request after a
        // failure.
        helper.loading = false;
        if (onError != null) {
            onError.invoke(message != null ? message : "Load failed");
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        Log.d(helper.TAG, "Reward video ad loaded (物料加载完成)");
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        Log.d(helper.TAG, "Reward video ad cached (视频资源加载完成，可安全展示)");
        // helper.ad is set here and not in onRewardVideoAdLoad, so it receives the ad only after
        // the video resources have loaded.
        helper.loading = false;
        helper.ad = ad;
        if (onCached != null) {
            onCached.invoke();
        }
    }

    /**
     * The no-argument cache callback leaves loading and ad unchanged.
     */
    @Override
    public void onRewardVideoCached() {
    }
}
