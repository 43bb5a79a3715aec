/*
 * Tracks a splash-ad preload for AdManager. An ad counts as ready only after it renders, when it
 * is stored with a timestamp. Every failure and every render outcome clears splashPreloading and
 * passes true or false to the optional callback. Load success only logs, so the flag stays set
 * until rendering succeeds or fails.
 */
package ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 中文：开屏广告加载监听器
 *
 * <p>Splash ad load listener
 */
public final class SplashAdListener implements TTAdNative.CSJSplashAdListener {

    public final Function1<Boolean, Unit> callback;

    public SplashAdListener(Function1<Boolean, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {
        Log.d("AdManager", "Preload splash ad: load success");
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        // The error may be null, in which case its code and message log as "null".
        Log.e("AdManager", "Preload splash ad: load fail - code=" + (error != null ? error.getCode() : null) + ", msg=" + (error != null ? error.getMsg() : null));
        AdManager.splashPreloading = false;
        if (callback != null) callback.invoke(false);
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd splash) {
        Log.d("AdManager", "Preload splash ad: render success");
        if (splash != null) {
            // The ad and its timestamp are assigned inside one block synchronized on
            // AdManager.INSTANCE, and splashPreloading is cleared after that block.
            synchronized (AdManager.INSTANCE) {
                AdManager.cachedSplashAd = splash;
                AdManager.cachedSplashTime = System.currentTimeMillis();
            }
            AdManager.splashPreloading = false;
            if (callback != null) callback.invoke(true);
        } else {
            // A null ad on render success counts as a failure: nothing is cached and callback
            // receives false.
            AdManager.splashPreloading = false;
            if (callback != null) callback.invoke(false);
        }
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        Log.e("AdManager", "Preload splash ad: render fail - code=" + (error != null ? error.getCode() : null) + ", msg=" + (error != null ? error.getMsg() : null));
        AdManager.splashPreloading = false;
        if (callback != null) callback.invoke(false);
    }
}
