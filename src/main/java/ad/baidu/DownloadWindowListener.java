/*
 * Pauses the FeedAdController's video view while the Baidu download window is shown and resumes it
 * when the window closes. The other window callbacks are ignored.
 */
package ad.baidu;

import com.baidu.mobads.sdk.api.NativeResponse;

public final class DownloadWindowListener implements NativeResponse.AdDownloadWindowListener {
    public final FeedAdController controller;

    public DownloadWindowListener(FeedAdController feedAdController) {
        this.controller = feedAdController;
    }

    @Override
    public final void adDownloadWindowClose() {
        // Relies on the controller's videoView being set, since this listener holds no view of its
        // own.
        this.controller.videoView.resume();
    }

    @Override
    public final void adDownloadWindowShow() {
        this.controller.videoView.pause();
    }

    @Override
    public final void onADFunctionClick() {
    }

    @Override
    public final void onADPermissionClose() {
    }

    @Override
    public final void onADPermissionShow() {
    }

    @Override
    public final void onADPrivacyClick() {
    }
}
