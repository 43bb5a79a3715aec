// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.Placeholder;

/**
 * A placeholder interstitial for one placement id. loadAD and loadFullScreenAD answer on the main
 * looper: an empty or null placement id gets onNoAD (no fill), any other id onADReceive, then
 * onVideoCached for the full-screen load, then onRenderSuccess. show and showFullScreenAD (once per
 * load, into an Activity) lay "AD" over the activity's content and report onADOpened and
 * onADExposure; a click on "AD" reports onADClicked; the close mark "x" removes it and reports
 * onADClosed. isValid tells whether a loaded ad is still to be shown; destroy drops it.
 */
public class UnifiedInterstitialAD {
    private final String posId;

    private final UnifiedInterstitialADListener listener;

    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(boolean fullScreen) {
        Placeholder.post(() -> {
            if (Placeholder.noFill(posId)) {
                listener.onNoAD(Placeholder.noFillError());
                return;
            }
            loaded = true;
            listener.onADReceive();
            if (fullScreen) {
                listener.onVideoCached();
            }
            listener.onRenderSuccess();
        });
    }

    public void show(Activity activity) {
        if (!loaded || activity == null) {
            return;
        }
        loaded = false;
        Placeholder.showOver(activity, v -> listener.onADClicked(), listener::onADClosed);
        Placeholder.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public boolean isValid() {
        return loaded;
    }

    public void destroy() {
        loaded = false;
    }

    public void sendWinNotification(int price) {
        // Only logged; the GDT SDK reports bidding results to its ad server.
        Placeholder.logBidding("win " + price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        Placeholder.logBidding("loss " + price + ", reason " + reason + ", adn " + adnId);
    }
}
