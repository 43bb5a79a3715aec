// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), written from this project's calls; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;

/**
 * A placeholder express (template) ad built from the request. render() builds its view: "AD" on a
 * solid colour (a click reports a click) with a close mark "x" (runs the dislike window, then
 * removes the view); the view's first attachment to a window reports the exposure.
 */
public class ExpressResponse {
    private final Context context;

    private final int width;

    private final int height;

    private ExpressInteractionListener interactionListener;

    private ExpressDislikeListener dislikeListener;

    private View adView;

    ExpressResponse(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        this.dislikeListener = listener;
    }

    /**
     * The rendered view, or null before render() has succeeded.
     */
    public View getExpressAdView() {
        return adView;
    }

    /**
     * The placeholder has no price: level "0".
     */
    public String getECPMLevel() {
        return "0";
    }

    public void render() {
        Placeholder.post(() -> {
            ExpressInteractionListener listener = interactionListener;
            if (context == null) {
                if (listener != null) {
                    listener.onAdRenderFail(null, "context is null", 1);
                }
                return;
            }
            FrameLayout frame = new FrameLayout(context);
            TextView ad = Placeholder.view(context, "AD");
            ad.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            });
            frame.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView close = new TextView(context);
            close.setText("x");
            close.setOnClickListener(v -> {
                ExpressDislikeListener dislike = dislikeListener;
                if (dislike != null) {
                    // Pressing "x" fires all three dislike callbacks at once with the fixed reason
                    // "dislike". The real SDK shows a window and reports the reason the user
                    // picks.
                    dislike.onDislikeWindowShow();
                    dislike.onDislikeItemClick("dislike");
                    dislike.onDislikeWindowClose();
                }
                if (frame.getParent() instanceof ViewGroup) {
                    ((ViewGroup) frame.getParent()).removeView(frame);
                }
            });
            frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    view.removeOnAttachStateChangeListener(this);
                    if (interactionListener != null) {
                        interactionListener.onAdExposed();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
            adView = frame;
            if (listener != null) {
                listener.onAdRenderSuccess(frame, width, height);
            }
        });
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener) {
        Placeholder.reportBidding(listener, info);
    }

    /**
     * A loss goes through the same Placeholder call as a win, unlike the real SDK.
     */
    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener listener) {
        Placeholder.reportBidding(listener, info);
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();

        void onDislikeWindowShow();
    }
}
