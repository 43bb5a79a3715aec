// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), written from this project's calls; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The native video view. render() shows the placeholder in place of a video and reports that
 * rendering started; a click on the view goes to the click listener.
 */
public class XNativeView extends RelativeLayout {
    private INativeVideoListener videoListener;

    private INativeViewClickListener clickListener;

    public XNativeView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onNativeViewClick(this);
            }
        });
    }

    /**
     * The placeholder shows the same word for every item.
     */
    public void setNativeItem(NativeResponse item) {
    }

    /**
     * The placeholder plays no sound, muted or not.
     */
    public void setVideoMute(boolean mute) {
    }

    public void setNativeVideoListener(INativeVideoListener listener) {
        this.videoListener = listener;
    }

    public void setNativeViewClickListener(INativeViewClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * No video is loaded or played here, so onRenderingStart is the only video callback ever made;
     * the SDK plays the item's video in this view.
     */
    public void render() {
        removeAllViews();
        addView(Placeholder.view(getContext(), "AD"), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        INativeVideoListener listener = videoListener;
        if (listener != null) {
            Placeholder.post(listener::onRenderingStart);
        }
    }

    public interface INativeViewClickListener {
        void onNativeViewClick(XNativeView view);
    }
}
