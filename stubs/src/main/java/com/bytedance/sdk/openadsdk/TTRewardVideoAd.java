// Stand-in for the Pangle (CSJ/GroMore) SDK, written from this project's calls; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Shown once over the activity. The placeholder video ends at once: show, video complete and the
 * reward are reported in that order; a tap on it closes it (close is reported then).
 */
public final class TTRewardVideoAd extends PlaceholderAd {

    private RewardAdInteractionListener listener;

    TTRewardVideoAd(Context context, AdSlot slot) {
        super(context, slot);
        view.setOnClickListener(v -> {
            if (removeView() && listener != null) {
                listener.onAdClose();
            }
        });
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown || destroyed) {
            return;
        }
        shown = true;
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Pangle reports completion and reward only after the video has played; here they follow
        // show at once, with amount 0, an empty name and an empty bundle.
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 0, "", 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
