/*
 * Listens to one rewarded-video ad and logs each lifecycle event under the helper's tag. On close
 * it clears the helper's current ad and asks the helper to load a fresh one. Playback errors go to
 * onError with a fixed message. A boolean reference, shared with the caller, gates the reward, so
 * later valid reward callbacks are ignored once it is set.
 */
package ads

import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import app.profile.NoOpHandler
import kotlin.jvm.internal.Ref

class RewardAdListener(
    private val helper: RewardVideoHelper,
    private val onError: ((String) -> Unit)?,
    private val rewardState: Ref.BooleanRef,
    private val onRewarded: (() -> Unit)?
) : TTRewardVideoAd.RewardAdInteractionListener {

    private val onClosed: (() -> Unit)? = NoOpHandler

    override fun onAdShow() {
        Log.d(helper.TAG, "Reward video ad shown")
    }

    override fun onAdVideoBarClick() {
        Log.d(helper.TAG, "Reward video ad clicked")
    }

    override fun onAdClose() {
        Log.d(helper.TAG, "Reward video ad closed")
        // The shown ad is dropped before the reload starts, so the helper never keeps the closed
        // ad as its current one.
        helper.ad = null
        onClosed?.invoke()
        RewardVideoHelper.loadRewardVideo(helper)
    }

    override fun onVideoComplete() {
        Log.d(helper.TAG, "Reward video completed")
    }

    override fun onVideoError() {
        Log.e(helper.TAG, "Reward video error")
        onError?.invoke("视频播放出错")
    }

    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String?,
        errorCode: Int,
        errorMsg: String?
    ) {
    }

    override fun onRewardArrived(isValid: Boolean, rewardType: Int, extra: Bundle?) {
        Log.d(
            helper.TAG,
            "Reward arrived: isValid=$isValid, type=$rewardType, extra=$extra"
        )
        // Deliver the reward only once
        if (isValid && !rewardState.element) {
            // The flag is set before the callback runs, so a repeated onRewardArrived that comes
            // during or after onRewarded sees true and skips.
            rewardState.element = true
            onRewarded?.invoke()
        }
    }

    override fun onSkippedVideo() {
        Log.d(helper.TAG, "Reward video skipped")
    }
}
