/*
 * Handles events of a splash ad that is already on screen, for the SplashActivity it was built
 * with. Closing hands off to the activity's proceedToMain, and clicks are only logged. Showing
 * removes the activity's pending timeoutRunnable from its handler and logs the mediation eCPM,
 * network and slot. Every callback reads the activity's tag field for logging.
 */
package app.splash;

import android.util.Log;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.renmenix.app.presentation.screens.splash.SplashActivity;

public final class SplashLoadListener implements CSJSplashAd.SplashAdListener {

    public final SplashActivity activity;

    public SplashLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType) {

        Log.d(this.activity.tag, "Splash ad closed, closeType=" + closeType);
        // Every close type leads to proceedToMain; closeType is only logged.
        this.activity.proceedToMain();
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        Log.d(this.activity.tag, "Splash ad clicked");
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {

        Log.d(this.activity.tag, "Splash ad shown");

        // Removing the pending timeout runnable once the ad appears keeps it from running while
        // the ad is on screen.
        this.activity.handler.removeCallbacks(this.activity.timeoutRunnable);

        try {
            // Nothing is logged when the ad, its mediation manager or its show eCPM is null.
            MediationBaseManager mediationManager = ad != null ? ad.getMediationManager() : null;
            MediationAdEcpmInfo showEcpm = mediationManager != null ? mediationManager.getShowEcpm() : null;
            if (showEcpm != null) {
                Log.d(this.activity.tag, "Ad info: ecpm=" + mediationManager.getShowEcpm().getEcpm() + ", sdk="
                        + mediationManager.getShowEcpm().getSdkName() + ", slot="
                        + mediationManager.getShowEcpm().getSlotId());
            }
        } catch (Exception e) {
            Log.w(this.activity.tag, "Failed to get ad info: " + e.getMessage());
        }
    }
}
