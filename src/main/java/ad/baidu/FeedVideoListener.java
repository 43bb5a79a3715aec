/*
 * Translates Baidu feed-video playback callbacks into FeedAdController calls for completion,
 * error, pause, rendering start and resume. Pause-button clicks are ignored.
 */
package ad.baidu;

import com.baidu.mobads.sdk.api.IFeedPortraitListener;

public final class FeedVideoListener implements IFeedPortraitListener {
    public final FeedAdController controller;

    public FeedVideoListener(FeedAdController feedAdController) {
        this.controller = feedAdController;
    }

    @Override
    public final void pauseBtnClick() {
    }

    @Override
    public final void playCompletion() {
        this.controller.onVideoComplete();
    }

    @Override
    public final void playError() {
        // The SDK callback carries no error detail, so a fixed code 80004 and message are
        // reported.
        this.controller.onVideoError(80004, "error is null");
    }

    @Override
    public final void playPause() {
        this.controller.onVideoPause();
    }

    @Override
    public final void playRenderingStart() {
        this.controller.onVideoStart();
    }

    @Override
    public final void playResume() {
        this.controller.onVideoResume();
    }
}
