// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.Placeholder;

import java.util.List;

/**
 * One placeholder self-render ad. bindAdToView puts an "AD" mark into the container and registers
 * the click views: a click reports onADClicked, and the container's first time in a window reports
 * onADExposed (once). bindMediaView fills the media view with "AD"; there is no video, so the
 * media listener hears nothing. destroy() silences it.
 */
public class NativeUnifiedADData {
    private NativeADEventListener listener;

    private boolean exposed;

    NativeUnifiedADData() {
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        container.addView(Placeholder.label(context), logoParams != null ? logoParams : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (clickViews != null) {
            for (View clickView : clickViews) {
                clickView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onADClicked();
                    }
                });
            }
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                expose();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        if (container.isAttachedToWindow()) {
            Placeholder.post(this::expose);
        }
    }

    private void expose() {
        if (!exposed && listener != null) {
            exposed = true;
            listener.onADExposed();
        }
    }

    public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener mediaListener) {
        mediaView.removeAllViews();
        Placeholder.fill(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, null, null);
    }

    public void destroy() {
        listener = null;
    }

    public void sendWinNotification(int price) {
        // Only logged; the GDT SDK reports bidding results to its ad server.
        Placeholder.logBidding("win " + price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        Placeholder.logBidding("loss " + price + ", reason " + reason + ", adn " + adnId);
    }
}
