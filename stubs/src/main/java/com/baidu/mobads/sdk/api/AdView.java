// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), written from this project's calls; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * A placeholder banner for one ad place id. It loads as soon as it is made and answers on the main
 * looper: an empty or null ad place id gets onAdFailed (no fill); any other id fills the view with
 * "AD" and a close mark "x" and gets onAdReady. Its first attachment to a window after that
 * reports onAdShow; a click on "AD" reports onAdClick; "x" removes the placeholder and reports
 * onAdClose.
 */
public class AdView extends RelativeLayout {
    private AdViewListener listener;

    private boolean ready;

    private boolean shown;

    public AdView(Context context, String adPlaceId) {
        super(context);
        Placeholder.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                if (listener != null) {
                    listener.onAdFailed(Placeholder.NO_FILL_MESSAGE);
                }
                return;
            }
            addView(Placeholder.closable(context, () -> {
                if (listener != null) {
                    listener.onAdClick(new JSONObject());
                }
            }, () -> {
                if (listener != null) {
                    listener.onAdClose(new JSONObject());
                }
            }), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ready = true;
            if (listener != null) {
                listener.onAdReady(this);
            }
            reportShow();
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShow();
    }

    private void reportShow() {
        if (ready && !shown && isAttachedToWindow() && listener != null) {
            shown = true;
            listener.onAdShow(new JSONObject());
        }
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener) {
        Placeholder.reportBidding(listener, info);
    }

    /**
     * A win and a loss take the same path here, both handing info to Placeholder.reportBidding,
     * while the real SDK reports them as different outcomes.
     */
    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener listener) {
        Placeholder.reportBidding(listener, info);
    }
}
