/*
 * Runs one deferred call on a holder's splash ad, chosen by taskType. Type 0 sends a win
 * notification at the holder's price cast to int. Every other type tells the ad that its zoom-out
 * animation has finished.
 */
package ads.widget;

import com.qq.e.ads.splash.SplashAD;

public final class DeferredAdAction implements Runnable {
    public final int taskType;

    public final SplashAdHolder holder;

    public DeferredAdAction(SplashAdHolder splashAdHolder, int taskType) {
        this.taskType = taskType;
        this.holder = splashAdHolder;
    }

    @Override
    public final void run() {
        int type = this.taskType;
        SplashAdHolder splashAdHolder = this.holder;
        switch (type) {
            case 0:
                splashAdHolder.splashAd.sendWinNotification((int) splashAdHolder.getPrice());
                break;
            default:
                SplashAD splashAD = splashAdHolder.splashAd;
                // Only the non-zero types check for a missing splash ad, so for them a holder
                // without an ad makes the task do nothing.
                if (splashAD != null) {
                    splashAD.zoomOutAnimationFinish();
                    break;
                }
                break;
        }
    }
}
