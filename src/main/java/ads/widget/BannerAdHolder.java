/*
 * Loads one GDT reward video and serves the host's calls on it. The holder is its own SDK
 * listener: onADLoad binds it through the request, errors go to the request, and playback events
 * go to its own callback. applyFunction reads ad once per call, so a concurrent 8109 cannot clear
 * it halfway through. When isLoading is true, the show is posted to the main thread and the win or
 * loss notice to the worker.
 */
package ads.widget;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.function.Function;

import ad.bridge.AdBridgeBase;
import app.icons.AdSlotConfig;
import params.ParamReader;
import requests.RewardVideoAdRequest;

/**
 * One reward video ad for a load request. Once loaded it announces itself to its listener and the
 * request reports it (8107); show, exposure, click, video end, reward and close go to its listener.
 * It answers the host's calls as the interstitial does (InterstitialAdHolder.applyFunction).
 */
public final class BannerAdHolder extends AdBridgeBase implements RewardVideoADListener {
    public final RewardVideoAdRequest adConfig;
    /**
     * Fixed at construction by EcpmParser.isLoading; it never changes afterwards.
     */
    public boolean isLoading;
    public LiteAbstractAD ad;
    /**
     * Written by 8109 and read by 8120, volatile so a read on another thread sees the write.
     */
    public volatile boolean destroyed;

    public BannerAdHolder(AdSlotConfig slot, Function callback, RewardVideoAdRequest request) {
        super(slot, callback);
        this.adConfig = request;
        this.isLoading = EcpmParser.isLoading(request, slot);
    }

    public final void loadAd(Context context) {
        // The position id comes from the slot the base class keeps in adInfo.
        RewardVideoAD rewardVideoAD = new RewardVideoAD(context, ((AdSlotConfig) adInfo).getPosId(), this);
        ad = rewardVideoAD;
        rewardVideoAD.loadAD();
    }

    @Override
    public final Object applyFunction(int functionId, SparseArray from, Class type) {
        // The local copy is what the loss lambda captures, so clearing ad later does not affect a
        // notice already queued.
        LiteAbstractAD rewardAd = ad;
        if (functionId == 6083) {
            // The Activity to show over comes from key 20033, with null as the fallback.
            Activity activity = (Activity) ParamReader.readParam(from.get(20033), Activity.class, null);
            // Show kind 6, where the interstitial holder uses 1 and the full-screen holder 4.
            WebBridgeTask show = new WebBridgeTask(6, this, activity);
            if (isLoading) {
                ExecutorUtils.runOnUi(show);
            } else {
                show.run();
            }
        } else if (functionId == 8121) {
            // The cast holds because loadAd only ever stores a RewardVideoAD; 2 means loaded and
            // valid, 4 means missing or not valid.
            return rewardAd != null && ((RewardVideoAD) rewardAd).isValid() ? 2 : 4;
        } else if (functionId == 8142 || functionId == 8144) {
            // A win uses 0; for a loss, a lose reason of "2" sends reason 2, while a missing or
            // non-numeric one gives -1 and no notice is sent.
            int reason = functionId == 8144 ? EcpmParser.lossReason(from) : 0;
            if (rewardAd != null && reason != -1) {
                // The loss notice passes 0 as its first argument and null as its extra data.
                Runnable notice = functionId == 8142 ? new ToolsTask(this, 0) : () -> rewardAd.sendLossNotification(0, reason, null);
                if (isLoading) {
                    ExecutorUtils.runOnWorker(notice);
                } else {
                    notice.run();
                }
            }
        } else if (functionId == 8109) {
            destroyed = true;
            // After this, 8121 answers 4 and notices are skipped, since both read ad.
            ad = null;
        } else if (functionId == 8120) {
            return destroyed;
        }
        return ParamReader.defaultValue(type);
    }

    @Override
    public final void onADLoad() {
        // Binding on load announces this holder with its callback through the request.
        adConfig.bindFunctions(this, callback);
    }

    @Override
    public final void onError(AdError error) {
        // Load errors go to the request with GDT's code and message, not to this holder's
        // callback.
        adConfig.onError(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public final void onADShow() {
        reportShow();
    }

    @Override
    public final void onADExpose() {
        ExpressAdListener.send(this, 1008);
    }

    @Override
    public final void onADClick() {
        ExpressAdListener.send(this, 1009);
    }

    @Override
    public final void onVideoComplete() {
        reportVideoComplete();
    }

    @Override
    public final void onADClose() {
        reportClose();
    }

    @Override
    public final void onReward(Map<String, Object> map) {
        notifyRewardedVideoComplete();
    }

    @Override
    public final void onVideoCached() {
    }
}
