package com.renmenix.app.presentation.screens.profile

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import ads.RewardVideoHelper

class ProfileDisposeEffect(private val adState: MutableState<RewardVideoHelper?>) : DisposableEffectResult {
    override fun dispose() {
        val activityHelper = adState.value
        if (activityHelper != null) {
            // A failing destroy is logged, not rethrown, so disposal always finishes and the ad
            // reference is still cleared.
            try {
                activityHelper.ad?.mediationManager?.destroy()
            } catch (e: Exception) {
                Log.w(activityHelper.TAG, "Failed to destroy reward ad: ${e.message}")
            }
            activityHelper.ad = null
        }
    }
}
