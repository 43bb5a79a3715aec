/*
 * Shows a full-screen splash ad, then hands over to the main activity. onCreate builds an
 * immersive container and arms a 3-second timeout. It then shows a cached ad, loads one at once,
 * or queues the load until the ad SDK is ready. The timeout, a load error and a return from the
 * background all end in proceedToMain. Its finished flag lets only the first call start the main
 * activity. onDestroy cancels the timeout and releases the stored ad.
 */
package com.renmenix.app.presentation.screens.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.renmenix.app.MainActivity
import ads.AdManager
import ads.InvokeRunnable
import app.splash.SplashActionLambda
import app.splash.SplashAdLogger
import app.splash.SplashLoadListener
import app.splash.SplashShowListener
import app.ui.theme.AppColors

class SplashActivity : ComponentActivity() {
    @JvmField val tag = "SplashActivity"
    @JvmField var splashAd: CSJSplashAd? = null
    private lateinit var splashContainer: FrameLayout
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Set once by proceedToMain. Later calls and loads check it, so the main activity starts at
     * most once.
     */
    @JvmField var finished = false
    /**
     * Set in onStop so onResume can tell that the user left and came back.
     */
    private var stopped = false
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * Posted in onCreate and removed by proceedToMain and onDestroy.
     */
    @JvmField val timeoutRunnable = Runnable { proceedToMain() }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val displayMetrics = resources.displayMetrics
        // These full-screen pixel sizes become the ad's accepted image size.
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
        Log.d(tag, "Screen size: ${screenWidth}x${screenHeight} px")

        val frameLayout = FrameLayout(this)
        frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        frameLayout.setBackgroundColor(AppColors.background.toArgb())
        splashContainer = frameLayout
        setContentView(frameLayout)

        // API 30+ hides the bars through WindowInsetsController, and older versions use the legacy
        // flags. On both, a swipe shows the bars for a moment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false)
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        // Armed before any loading, so a stalled load still leaves after 3 s. The 2800 ms ad load
        // limit falls just inside that.
        handler.postDelayed(timeoutRunnable, 3000L)

        if (finished || isFinishing) {
            return
        }

        if (AdManager.hasValidCachedSplash()) {
            Log.d(tag, "Using cached splash ad (instant display)")
            var staticSplash: CSJSplashAd?
            synchronized(AdManager) {
                staticSplash = AdManager.cachedSplashAd
                AdManager.cachedSplashAd = null
                AdManager.cachedSplashTime = 0L
            }
            if (staticSplash != null) {
                showSplashAd(staticSplash)

                // Refills the cache for the next launch, since this one was just used.
                AdManager.preloadSplashAd(applicationContext, SplashAdLogger(this, 2))
                return
            }
        }

        Log.d(tag, "No cached ad available, falling back to real-time loading")

        if (AdManager.isSdkReady()) {
            Log.d(tag, "SDK ready, loading splash ad (timeout=2800ms)")
            loadSplashAd()
        } else {
            Log.d(tag, "SDK not ready, waiting for initialization...")
            val onSdkReady = SplashActionLambda(this, 0)
            if (AdManager.isSdkReady()) {
                AdManager.mainHandler.post(InvokeRunnable(onSdkReady, 0))
            } else {
                val list = AdManager.pendingCallbacks
                // Readiness is rechecked under the list's lock, so the callback is queued only
                // while the SDK is still not ready.
                synchronized(list) {
                    if (AdManager.isSdkReady()) {
                        AdManager.mainHandler.post(InvokeRunnable(onSdkReady, 1))
                    } else {
                        list.add { onSdkReady() }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The user left during the splash, so the screen moves on instead of resuming the ad.
        if (stopped) {
            proceedToMain()
        }
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    /**
     * Back is swallowed, so the splash cannot be closed from the back button.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
    }

    fun proceedToMain() {
        if (finished) {
            return
        }
        if (isFinishing) {
            return
        }

        finished = true
        handler.removeCallbacks(timeoutRunnable)

        // If no splash ad is cached, start preloading one
        if (!AdManager.hasValidCachedSplash() && AdManager.isSdkReady()) {
            AdManager.preloadSplashAd(applicationContext, SplashAdLogger(this, 0))
        }

        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
        // Passing zero for both animations makes the main screen replace the splash with no
        // transition.
        overridePendingTransition(0, 0)
    }

    fun loadSplashAd() {
        if (finished || isFinishing) {
            return
        }
        // A synchronous error goes straight to the main screen. Errors reported later are covered
        // by the still-armed timeout.
        try {
            TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(
                AdSlot.Builder()
                    .setCodeId("YOUR_SPLASH_AD_CODE_ID")
                    .setImageAcceptedSize(screenWidth, screenHeight)
                    .build(),
                SplashShowListener(this),
                2800
            )
        } catch (e: Exception) {
            Log.e(tag, "Failed to load splash ad: ${e.message}")
            proceedToMain()
        }
    }

    fun showSplashAd(ad: CSJSplashAd) {
        // Kept so onDestroy releases it
        splashAd = ad
        ad.setSplashAdListener(SplashLoadListener(this))

        // The ad is stored and given its listener even on this path, so onDestroy still releases
        // it.
        if (finished || isFinishing) {
            proceedToMain()
            return
        }

        // Clears the container before the ad draws into it.
        splashContainer.removeAllViews()
        ad.showSplashView(splashContainer)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(timeoutRunnable)
        // Destroy errors are only logged, so teardown goes on and splashAd is still cleared.
        try {
            splashAd?.mediationManager?.destroy()
        } catch (e: Exception) {
            Log.w(tag, "Failed to destroy splash ad: ${e.message}")
        }
        splashAd = null
    }
}
