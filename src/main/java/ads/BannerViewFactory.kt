/*
 * Builds the container view for BannerAdView and starts a banner load into it, reporting success
 * by setting the loaded state to true and failure by setting the failed state to true. The helper
 * is stored in the holder state whether or not the load started, so it is available for disposal.
 */
package ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk

class BannerViewFactory(
    private val activity: Activity,
    private val adWidth: Int,
    private val loadedState: MutableState<Any?>,
    private val failedState: MutableState<Any?>,
    private val holderState: MutableState<Any?>
) : (Context) -> FrameLayout {
    override fun invoke(context: Context): FrameLayout {
        val container = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val helper = BannerAdHelper(activity)
        val onLoaded = ResetStateAction(loadedState, 0)
        // The error message passed in is ignored; kind 0 only sets the failed state to true.
        val onError = StateSetter(failedState, 0)
        val helperContext = helper.activity
        val tag = helper.TAG
        if (!AdManager.isSdkReady()) {
            Log.w(tag, "SDK not initialized, skip loading")
            onError("SDK not initialized")
        } else {
            try {
                val adNative = TTAdSdk.getAdManager().createAdNative(helperContext)
                // 宽度未知时默认 320dp
                val widthDp = if (adWidth <= 0) 320 else adWidth
                val density = helperContext.resources.displayMetrics.density
                val widthPx = (widthDp * density).toInt()
                Log.d(tag, "Loading banner ad: width=${widthDp}dp (${widthPx}px), height=auto, density=$density")
                val adSlot = AdSlot.Builder()
                    .setCodeId("YOUR_BANNER_CODE_ID")
                    .setImageAcceptedSize(widthPx, 0)
                    .build()
                adNative.loadBannerExpressAd(adSlot, BannerLoadListener(helper, container, onLoaded, onError))
            } catch (e: Exception) {
                Log.e(tag, "Failed to load banner ad: ${e.message}")
                onError(e.message ?: "Unknown error")
            }
        }
        holderState.value = helper
        return container
    }
}
