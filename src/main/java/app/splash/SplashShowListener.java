/*
 * Handles the load and render results of a splash ad request for a SplashActivity. A load or
 * render failure sends the activity on through proceedToMain. So does a render success with no ad,
 * or one arriving once the activity is finishing or flagged finished. A usable render is stored on
 * the activity, shown, and followed by a preload of the next splash ad through AdManager. Load
 * success is only logged, since display waits for the render callback.
 */
package app.splash;

import android.util.Log;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import ads.AdManager;
import com.renmenix.app.presentation.screens.splash.SplashActivity;

public final class SplashShowListener implements TTAdNative.CSJSplashAdListener {

    public final SplashActivity activity;

    public SplashShowListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {

        // The error may be null; code and message are then logged as null.
        Integer code = error != null ? Integer.valueOf(error.getCode()) : null;
        String msg = error != null ? error.getMsg() : null;
        Log.e(this.activity.tag, "Splash ad render fail: code=" + code + ", msg=" + msg);
        this.activity.proceedToMain();
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {

        Log.d(this.activity.tag, "Splash ad render success");

        // Both the activity's own finished flag and isFinishing are checked, so an ad rendered
        // after the activity began to leave is not shown on it.
        if (ad == null || this.activity.finished || this.activity.isFinishing()) {
            this.activity.proceedToMain();
        } else {
            this.activity.splashAd = ad;
            this.activity.showSplashAd(ad);

            // The next ad is preloaded only after this one is shown, with a SplashAdLogger bound
            // to the same activity.
            AdManager.INSTANCE.preloadSplashAd(this.activity.getApplicationContext(), new SplashAdLogger(this.activity, 1));
        }
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {

        Integer code = error != null ? Integer.valueOf(error.getCode()) : null;
        String msg = error != null ? error.getMsg() : null;
        Log.e(this.activity.tag, "Splash ad load fail: code=" + code + ", msg=" + msg);
        this.activity.proceedToMain();
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {

        Log.d(this.activity.tag, "Splash ad load success");
    }
}
