// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), written from this project's calls; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashMap;

/**
 * A placeholder reward video for one ad place id. load() answers on the main looper: an empty or
 * null ad place id gets onAdFailed (no fill), any other id onAdLoaded then onVideoDownloadSuccess.
 * show() plays it from the context this ad was made with: it reports onAdShow, playCompletion and
 * onRewardVerify(true), then lays "AD" over an Activity's content (a click reports onAdClick, the
 * close mark "x" removes it and reports onAdClose(1)); from any other context it reports
 * onAdClose(1) at once. Before a load, show() reports onAdFailed.
 */
public class RewardVideoAd {
    private final Context context;

    private final String adPlaceId;

    private final RewardVideoAdListener listener;

    private boolean loaded;

    /**
     * useSurfaceView is ignored here; the SDK uses it to choose the kind of view the video plays
     * on.
     */
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /**
     * The placeholder cannot be skipped, so no skip dialog is shown.
     */
    public void setShowDialogOnSkip(boolean showDialog) {
    }

    /**
     * The placeholder has the same look whatever the request parameters.
     */
    public void setRequestParameters(RequestParameters parameters) {
    }

    /**
     * The placeholder does not depend on the app sid.
     */
    public void setAppSid(String appSid) {
    }

    /**
     * No reward is verified on a server, so the user id is not sent anywhere.
     */
    public void setUserId(String userId) {
    }

    /**
     * No reward is verified on a server, so the extra info is not sent anywhere.
     */
    public void setExtraInfo(String extraInfo) {
    }

    /**
     * Nothing is fetched over the network here, unlike the SDK: the answer rests only on whether
     * the ad place id is empty.
     */
    public void load() {
        Placeholder.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed(Placeholder.NO_FILL_MESSAGE);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    /**
     * No video plays here: onAdShow, playCompletion and onRewardVerify(true) all come in one post
     * before anything is on screen, where the SDK reports them as the video plays and ends.
     */
    public void show() {
        Placeholder.post(() -> {
            if (!loaded) {
                listener.onAdFailed("ad not loaded");
                return;
            }
            loaded = false;
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
            Placeholder.showFullScreen(context, listener::onAdClick, () -> listener.onAdClose(1f));
        });
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener) {
        Placeholder.reportBidding(listener, info);
    }

    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener listener) {
        Placeholder.reportBidding(listener, info);
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onRewardVerify(boolean rewardVerify);

        void onAdSkip(float playScale);

        void onAdClose(float playScale);
    }
}
