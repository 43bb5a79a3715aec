package app.splash

import android.util.Log

import com.renmenix.app.presentation.screens.splash.SplashActivity

/**
 * Callback for a splash ad preload. Kind only picks the log message, and the result is logged
 * unchanged.
 */
class SplashAdLogger(private val activity: SplashActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // kind 0 logs the preload started right before leaving the splash screen
        when (kind) {
            0 -> Log.d(activity.tag, "Preload next splash ad before jump: $result")
            else -> Log.d(activity.tag, "Next splash ad preload result: $result")
        }
    }
}
