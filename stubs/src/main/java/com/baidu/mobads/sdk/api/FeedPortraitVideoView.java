// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), written from this project's calls; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The portrait feed video player. No video plays; pause() and resume() report the matching player
 * event.
 */
public class FeedPortraitVideoView extends RelativeLayout {
    private IFeedPortraitListener listener;

    public FeedPortraitVideoView(Context context) {
        super(context);
    }

    /**
     * The placeholder plays no sound, muted or not.
     */
    public void setVideoMute(boolean mute) {
    }

    public void setFeedPortraitListener(IFeedPortraitListener listener) {
        this.listener = listener;
    }

    public void pause() {
        if (listener != null) {
            listener.playPause();
        }
    }

    public void resume() {
        if (listener != null) {
            listener.playResume();
        }
    }
}
