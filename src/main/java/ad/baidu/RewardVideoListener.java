/*
 * Adapts one Baidu reward video's callbacks to the host's AdCallback events and answers the host's
 * numbered calls on the same object. onAdLoaded sets loaded and binds this object as the load's
 * ad, and loaded then decides whether a later onAdFailed goes to the adapter or to this ad.
 * Exposure, click, play completion, verified reward and close are passed on one to one, while the
 * download and skip callbacks do nothing. applyFunction and the SDK callbacks share only
 * rewardVideoAd, loaded and released.
 */
package ad.baidu;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.LinkedHashMap;
import java.util.Map;

import app.compat.DefaultValues;
import bridge.AdCallback;

/**
 * The ad object of one BaiduRewardVideoAdapter load and the Baidu listener of its RewardVideoAd.
 * A load is announced to the host through the adapter; a failure before the load goes to the
 * adapter (80001), a failure after it, such as a second show, to the host's ad callback (80004).
 * The host shows the video with 6083.
 */
public final class RewardVideoListener extends AdCallback implements RewardVideoAd.RewardVideoAdListener {
    public final BaiduRewardVideoAdapter adapter;
    /**
     * Nothing in this class assigns it; while it is null, 6083 shows nothing and still returns the
     * default value.
     */
    public RewardVideoAd rewardVideoAd;
    /**
     * Set by onAdLoaded and never cleared, so after a load every failure goes to this ad rather
     * than to the adapter.
     */
    public boolean loaded;
    /**
     * Set by 8109 and read back by 8120; the Baidu ad itself is left untouched.
     */
    public boolean released;

    public RewardVideoListener(BaiduRewardVideoAdapter adapter) {
        super(adapter.slot, adapter.dataFunction);
        this.adapter = adapter;
    }

    @Override
    public final void onAdLoaded() {
        loaded = true;
        // loaded is set before binding, so a failure raised during or after binding counts as
        // after the load.
        adapter.bindFunctions(this, adapter.dataFunction);
    }

    @Override
    public final void onAdFailed(String reason) {
        if (!loaded) {
            adapter.reportFailure(80001, reason);
        } else {
            reportFailure(80004, reason);
        }
    }

    @Override
    public final void onVideoDownloadSuccess() {
    }

    @Override
    public final void onVideoDownloadFailed() {
    }

    @Override
    public final void onAdShow() {
        onAdExposed();
    }

    @Override
    public final void onAdClick() {
        onAdClicked();
    }

    @Override
    public final void playCompletion() {
        reportVideoComplete();
    }

    @Override
    public final void onRewardVerify(boolean rewardVerify) {
        // A false verification sends nothing, so the host hears of the reward only once Baidu
        // confirms it.
        if (rewardVerify) {
            notifyRewardedVideoComplete();
        }
    }

    @Override
    public final void onAdSkip(float playScale) {
    }

    @Override
    public final void onAdClose(float playScale) {
        onAdClosed();
    }

    @Override
    public final Object applyFunction(int operation, SparseArray params, Class returnType) {
        switch (operation) {
            case 6083:
                if (rewardVideoAd != null) {
                    rewardVideoAd.show();
                }
                break;
            case 8109:
                released = true;
                break;
            case 8120:
                return released;
            case 8142: {
                // The bidding details come as a map under key 8006; anything else becomes null and
                // no notice is sent.
                Map biddingInfo = (Map) DefaultValues.castOrDefault(params.get(8006), Map.class, null);
                if (biddingInfo != null && BaiduAdUtils.hasBiddingSuccessMethod(rewardVideoAd)) {
                    // The host's map is copied into a new LinkedHashMap before it is handed to
                    // Baidu; the logger gets 0 for the win and 1 for the loss notice.
                    rewardVideoAd.biddingSuccess(new LinkedHashMap(biddingInfo), new BiddingResultLogger(0));
                }
                break;
            }
            case 8144: {
                Map biddingInfo = (Map) DefaultValues.castOrDefault(params.get(8006), Map.class, null);
                if (biddingInfo != null && BaiduAdUtils.hasBiddingFailMethod(rewardVideoAd)) {
                    rewardVideoAd.biddingFail(new LinkedHashMap(biddingInfo), new BiddingResultLogger(1));
                }
                break;
            }
        }
        // Every case that does not return, unknown codes included, answers with the default for
        // returnType; only 8120 returns a value of its own.
        return DefaultValues.defaultValueFor(returnType);
    }
}
