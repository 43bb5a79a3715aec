/*
 * Shows a banner ad in Compose through a FrameLayout built by BannerViewFactory, which writes the
 * loaded, failed and holder states this composable keeps. Once the failed state is true the banner
 * leaves composition, and the holder goes to BannerAdDisposable for cleanup when the composable
 * leaves.
 */
package ads

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.renmenix.app.ad.BannerAdDisposable

/**
 * 横幅广告组件（使用 Jetpack Compose）
 * 
 * 特点：
 * - 使用 Compose 的 DisposableEffect 管理广告生命周期
 * - 组件销毁时自动清理资源
 */
@Composable
fun BannerAdView(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val activity = context as? Activity
    
    // 获取屏幕宽度（dp），减去 32dp
    val configuration = LocalConfiguration.current
    // Leaves a 32dp margin; a 360dp-wide screen gives a 328dp ad width.
    val screenWidthDp = configuration.screenWidthDp - 32
    
    val bannerLoaded = remember { mutableStateOf<Any?>(false) }
    val bannerFailed = remember { mutableStateOf<Any?>(false) }
    val bannerHolder = remember { mutableStateOf<Any?>(null) }
    
    // SDK 是否已就绪
    val sdkReady = remember { AdManager.isSdkReady() }
    
    // 3 秒内未加载成功则不再显示广告
    LaunchedEffect(Unit) {
        LoadTimeout(bannerLoaded, bannerFailed).invoke()
    }
    
    if (activity != null && sdkReady && !(bannerFailed.value as Boolean)) {
        AndroidView(
            factory = BannerViewFactory(activity, screenWidthDp, bannerLoaded, bannerFailed, bannerHolder),
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            update = NoOpLayoutCallback
        )
    }
    
    // 当组件从组合中移除时销毁广告资源
    DisposableEffect(Unit) {
        BannerAdDisposable(bannerHolder)
    }
}
