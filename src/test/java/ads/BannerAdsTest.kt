/*
 * Tests the banner through BannerAdView in a composition and through its helper and disposer
 * directly. Each test first starts the SDK and idles the main looper. The banner is found by
 * searching the window's views for a TextView reading "AD".
 */
package ads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.tree.hostedBy
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.AdSlot
import com.renmenix.app.ad.BannerAdDisposable
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerAdsTest {
    private val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val host = hostedBy(rule)

    @Before
    fun startSdk() {
        AdManager.init(rule.activity) {}
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun adView(): View? = findText(rule.activity.window.decorView, "AD")

    /**
     * Searches depth-first, children in index order, and returns the first match; null when
     * nothing in the tree matches.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun bannerLoadsShowsAndLeavesWithTheScreen() {
        val shown = mutableStateOf(true)
        rule.setContent { if (shown.value) BannerAdView() }
        rule.waitForIdle()
        // waitForIdle settles the composition, and the extra looper idle runs callbacks the load
        // posted there.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(adView()!!.isAttachedToWindow)

        // Setting the state to false removes BannerAdView from the composition, and its view must
        // then be gone from the window.
        shown.value = false
        rule.waitForIdle()
        assertNull(adView())
    }

    /** What BannerAdView's DisposableEffect runs when the screen leaves. */
    @Test
    fun leavingDestroysTheLoadedAd() {
        val helper = BannerAdHelper(rule.activity)
        val container = FrameLayout(rule.activity)
        val slot = AdSlot.Builder().setCodeId("YOUR_BANNER_CODE_ID").setImageAcceptedSize(320, 0).build()
        // BannerLoadListener stores the loaded ad in the helper once the looper is idled.
        TTAdSdk.getAdManager().createAdNative(rule.activity)
            .loadBannerExpressAd(slot, BannerLoadListener(helper, container, { Unit }, { _: Any? -> Unit }))
        shadowOf(Looper.getMainLooper()).idle()
        val ad: TTNativeExpressAd = helper.ad
        assertNotNull(ad)
        assertTrue(ad.isReady)

        // Disposing clears helper.ad and leaves the ad no longer ready.
        BannerAdDisposable(mutableStateOf<Any?>(helper)).dispose()
        assertNull(helper.ad)
        assertFalse(ad.isReady)
    }
}
