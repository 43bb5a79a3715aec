// Stand-in for the Pangle (CSJ/GroMore) SDK, written from this project's calls; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Shown in the given container; a tap on it is the skip button (close type 1), and it closes by
 * itself when its countdown ends (close type 2).
 */
public final class CSJSplashAd extends PlaceholderAd {

    private static final long COUNTDOWN_MS = 5000;

    private SplashAdListener listener;
    private final Runnable countdownEnd = () -> close(2);

    CSJSplashAd(Context context, AdSlot slot) {
        super(context, slot);
        // A tap closes the ad as a skip, and onSplashAdClick is never called, unlike the SDK,
        // where a tap on the ad itself reports a click.
        view.setOnClickListener(v -> close(1));
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        if (shown || destroyed) {
            return;
        }
        shown = true;
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        handler.postDelayed(countdownEnd, COUNTDOWN_MS);
    }

    private void close(int closeType) {
        handler.removeCallbacks(countdownEnd);
        if (removeView() && listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
