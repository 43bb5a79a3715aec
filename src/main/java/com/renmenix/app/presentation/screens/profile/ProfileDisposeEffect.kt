/*
 * Releases the profile screen's reward ad when the effect leaves composition. It destroys the ad's
 * mediation manager, logs any error, and drops the ad.
 */
package com.renmenix.app.presentation.screens.profile

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import ads.RewardVideoHelper

class ProfileDisposeEffect(private val adState: MutableState<RewardVideoHelper?>) : DisposableEffectResult {
    override fun dispose() {
        val helper = adState.value
        if (helper != null) {
            try {
                helper.ad?.mediationManager?.destroy()
            } catch (e: Exception) {
                Log.w(helper.TAG, "Failed to destroy reward ad: ${e.message}")
            }
            // Runs even when destroy threw, so the helper never keeps a half-released ad.
            helper.ad = null
        }
    }
}
