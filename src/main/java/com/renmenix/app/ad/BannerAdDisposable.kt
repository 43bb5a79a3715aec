/*
 * Destroys the banner's ad and clears its reference when the Compose effect holding this state is
 * disposed.
 */
package com.renmenix.app.ad

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import ads.BannerAdHelper

internal class BannerAdDisposable(
    private val adState: MutableState<Any?>
) : DisposableEffectResult {
    override fun dispose() {
        (adState.value as BannerAdHelper?)?.apply {
            ad?.destroy()  // 页面销毁时释放原生广告
            ad = null
        }
    }
}
