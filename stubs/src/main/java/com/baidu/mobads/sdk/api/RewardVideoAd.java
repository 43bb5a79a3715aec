// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), written from this project's calls; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;

/**
 * A placeholder reward video for one ad place id. load() answers on the main looper: an empty or
 * null ad place id gets onAdFailed (no fill), any other id onAdLoaded then onVideoDownloadSuccess.
 * show() needs the Activity this ad was made with: it lays "AD" on a solid colour over the
 * activity's content and reports onAdShow, playCompletion and onRewardVerify(true); a click on
 * "AD" reports onAdClick; the close mark "x" removes the view and reports onAdClose(1). Without an
 * Activity, or before a load, show() reports onAdFailed.
 */
public class RewardVideoAd {
    private final Context context;

    private final String adPlaceId;

    private final RewardVideoAdListener listener;

    private boolean loaded;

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

    public void show() {
        Placeholder.post(() -> {
            if (!loaded || !(context instanceof Activity)) {
                listener.onAdFailed(!loaded ? "ad not loaded" : "context type error, context need activity");
                return;
            }
            loaded = false;
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            FrameLayout frame = new FrameLayout(context);
            TextView ad = Placeholder.view(context, "AD");
            ad.setOnClickListener(v -> listener.onAdClick());
            frame.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView close = new TextView(context);
            close.setText("x");
            close.setOnClickListener(v -> {
                content.removeView(frame);
                listener.onAdClose(1f);
            });
            frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            content.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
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
