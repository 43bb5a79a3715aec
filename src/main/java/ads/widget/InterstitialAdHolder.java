/*
 * Loads one GDT interstitial and serves the host's calls on it. The holder is its own SDK
 * listener: onADReceive binds it through the request, onNoAD reports to the request, and exposure,
 * click, close and app exit go to its callback through ExpressAdListener.send. isLoading, fixed at
 * construction, decides whether the show and notices run at once or are handed to other threads.
 * 8109 clears interstitialAd, so every later call sees no ad.
 */
package ads.widget;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.function.Function;

import ad.bridge.AdBridgeBase;
import app.icons.AdSlotConfig;
import params.ParamReader;
import requests.AdLoadParams;

/**
 * One interstitial ad for a load request. Once received it announces itself to its listener and
 * the request reports it (8107); its exposure, clicks and close go to its listener. The host then
 * shows it (6083), asks whether it can still be shown (8121), sends the win (8142) and loss (8144)
 * notices and destroys it (8109, 8120).
 */
public class InterstitialAdHolder extends AdBridgeBase implements UnifiedInterstitialADListener {
    public final AdLoadParams request;
    public boolean isLoading;
    public UnifiedInterstitialAD interstitialAd;
    /**
     * Written by 8109 and read by 8120, volatile so a read on another thread sees the write.
     */
    public volatile boolean destroyed;

    public InterstitialAdHolder(AdSlotConfig slot, Function callback, AdLoadParams request) {
        super(slot, callback);
        this.request = request;
        this.isLoading = EcpmParser.isLoading(request, slot);
    }

    /**
     * The context must be the Activity the ad will be shown over.
     */
    public void loadAd(Context context) {
        // The cast throws if the context is not an Activity.
        interstitialAd = new UnifiedInterstitialAD((Activity) context, ((AdSlotConfig) adInfo).getPosId(), this);
        interstitialAd.loadAD();
    }

    /**
     * As the express ad: a load asked for off the main thread moves the show to the main thread and
     * the notices to the worker. 8121 answers 2 while the ad can be shown and 4 otherwise. Other
     * codes, a repeated 8241 included, get the default for type.
     */
    @Override
    public final Object applyFunction(int functionId, SparseArray from, Class type) {
        // Read once, so a concurrent 8109 cannot clear the ad halfway through this call, and the
        // notice lambdas capture this local.
        UnifiedInterstitialAD ad = interstitialAd;
        if (functionId == 6083) {
            // The Activity to show over comes from key 20033, with null as the fallback.
            Activity activity = (Activity) ParamReader.readParam(from.get(20033), Activity.class, null);
            // Show kind 4 for FullScreenAdHolder and 1 otherwise.
            WebBridgeTask show = new WebBridgeTask(this instanceof FullScreenAdHolder ? 4 : 1, this, activity);
            if (isLoading) {
                ExecutorUtils.runOnUi(show);
            } else {
                show.run();
            }
        } else if (functionId == 8121) {
            return ad != null && ad.isValid() ? 2 : 4;
        } else if (functionId == 8142 || functionId == 8144) {
            // A win uses 0; for a loss, a lose reason of "5" sends 5, while a missing or
            // non-numeric reason gives -1 and skips the notice.
            int reason = functionId == 8144 ? EcpmParser.lossReason(from) : 0;
            if (ad != null && reason != -1) {
                // The win sends the price truncated to an int, so 1500.8 becomes 1500; the loss
                // passes 0 first and null as extra data.
                Runnable notice = functionId == 8142 ? () -> ad.sendWinNotification((int) getPrice()) : () -> ad.sendLossNotification(0, reason, null);
                if (isLoading) {
                    ExecutorUtils.runOnWorker(notice);
                } else {
                    notice.run();
                }
            }
        } else if (functionId == 8109) {
            destroyed = true;
            // The field is cleared at once so later calls see no ad, while the SDK destroy runs on
            // the main thread through the local reference.
            interstitialAd = null;
            if (ad != null) {
                ExecutorUtils.runOnUi(ad::destroy);
            }
        } else if (functionId == 8120) {
            return destroyed;
        }
        return ParamReader.defaultValue(type);
    }

    @Override
    public final void onADReceive() {
        // Binding on receipt announces this holder with its callback through the request.
        request.bindFunctions(this, callback);
    }

    @Override
    public final void onNoAD(AdError error) {
        // Load errors go to the request with GDT's code and message, not to this holder's
        // callback.
        request.onError(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public final void onADExposure() {
        ExpressAdListener.send(this, 1008);
    }

    @Override
    public final void onADClicked() {
        ExpressAdListener.send(this, 1009);
    }

    @Override
    public final void onADClosed() {
        ExpressAdListener.send(this, 1014);
    }

    @Override
    public final void onADLeftApplication() {
        ExpressAdListener.send(this, 1016);
    }

    /**
     * Video caching, opening and rendering send nothing to the host.
     */
    @Override
    public final void onVideoCached() {
    }

    @Override
    public final void onADOpened() {
    }

    @Override
    public final void onRenderSuccess() {
    }

    @Override
    public final void onRenderFail() {
    }
}
