/*
 * Handles a click, and its kind chooses one of four actions: kind 0 shows a rewarded video ad,
 * kind 1 stores a user name with its formatted form, kind 2 closes a reward dialog, and any other
 * kind launches tree sharing. The four untyped constructor arguments are cast differently for each
 * kind, so a caller passing the wrong shapes gets a ClassCastException. For kind 0, a missing or
 * unready ad yields a message instead of playback. A shown ad gets a RewardAdListener that holds a
 * shared reward flag and a view-model restore callback.
 */
package app.profile

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.navigation.AdEventSink
import app.tree.TreeUiState
import app.tree.shareTreeTask
import ads.RewardAdListener
import ads.RewardVideoHelper
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.renmenix.app.presentation.screens.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import text.NameFormatter

class RewardAdClickHandler(
    private val kind: Int,
    private val loadingState: MutableState<Any?>,
    private val targetState: Any?,
    private val payload: Any?,
    private val extra: Any?
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> showRewardAd()
            1 -> {
                // The raw name goes into loadingState and the formatted name into targetState.
                // Setting extra to null drops any earlier value it held.
                val userName = payload as String
                loadingState.value = userName
                val target = targetState as MutableState<Any?>
                target.value = NameFormatter.format(userName)
                val error = extra as MutableState<Any?>
                error.value = null
            }
            2 -> {
                // Loading is cleared first. The success callback receives true only when the
                // reward flag is set, and dismiss runs either way.
                loadingState.value = false
                val rewardEarned = (targetState as MutableState<*>).value as Boolean
                if (rewardEarned) {
                    val onSuccess = payload as (Boolean) -> Unit
                    onSuccess(true)
                }
                val dismiss = extra as () -> Unit
                dismiss()
            }
            else -> {
                // The share work is launched in the supplied scope, so its lifetime follows that
                // scope and not this handler.
                val scope = targetState as CoroutineScope
                val ctx = payload as Context
                val shareLoading = loadingState as MutableState<Boolean>
                val visibleNameMembers = extra as State<TreeUiState>
                scope.launch {
                    shareTreeTask(ctx, shareLoading, visibleNameMembers)
                }
            }
        }
    }

    // 检查出错时视为可用
    private fun isReadyQuietly(ad: TTRewardVideoAd): Boolean {
        return try {
            // A null manager gives false, because null == true is false. Only a thrown exception
            // turns the result into true.
            ad.mediationManager?.isReady == true
        } catch (_: Exception) {
            true
        }
    }

    private fun showRewardAd() {
        // The flag is cleared before any check, so every early return below still leaves loading
        // false.
        loadingState.value = false
        val helper = (targetState as MutableState<*>).value as RewardVideoHelper?
        val ad = helper?.ad
        if (helper == null || ad == null || !isReadyQuietly(ad)) {
            Toast.makeText(payload as Context, "广告加载中，请稍后再试", Toast.LENGTH_SHORT).show()
            if (helper != null) {
                // Only an existing helper can be asked to reload. With no helper, the toast is the
                // only response.
                RewardVideoHelper.loadRewardVideo(helper)
            }
            return
        }

        // Once the reward arrives, the first deleted member is restored.
        val onDismissCallback = ViewModelLaunchAction(0, extra as ProfileViewModel)
        val eventSink = AdEventSink(payload as Context, 1)
        val ctx = helper.activity

        val currentAd = helper.ad
        if (currentAd == null) {
            Log.w(helper.TAG, "No ad available to show")
            eventSink("广告未加载完成，请稍后再试")
            return
        }

        // 检查 mediationManager 是否正常
        try {
            val manager = currentAd.mediationManager
            if (manager == null || !manager.isReady) {
                Log.w(helper.TAG, "Ad mediationManager not ready")
                eventSink("广告未准备好，请稍后再试")
                return
            }
        } catch (e: Exception) {
            Log.w(helper.TAG, "Failed to check mediationManager: ${e.message}")
            // 继续尝试展示
        }

        // A BooleanRef is a mutable box, so this method and the listener share one reward flag.
        val rewardEarned = Ref.BooleanRef()
        currentAd.setRewardAdInteractionListener(RewardAdListener(
            helper,
            eventSink,
            rewardEarned,
            onDismissCallback
        ))
        // The ad is shown on the helper's activity and not on the payload context.
        currentAd.showRewardVideoAd(ctx)
    }
}
