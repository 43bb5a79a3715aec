/*
 * Forwards Baidu native ad callbacks to a FeedAdController. Exposure and click reach the
 * controller, while exposure failure, status change and union click are accepted and dropped.
 */
package ad.baidu;

import com.baidu.mobads.sdk.api.NativeResponse;

public final class AdInteractionListener implements NativeResponse.AdInteractionListener {
    /**
     * Receives every forwarded event and is set once in the constructor.
     */
    public final FeedAdController controller;

    public AdInteractionListener(FeedAdController feedAdController) {
        this.controller = feedAdController;
    }

    @Override
    public final void onADExposed() {
        this.controller.onAdExposed();
    }

    @Override
    public final void onADExposureFailed(int code) {
    }

    @Override
    public final void onADStatusChanged() {
    }

    @Override
    public final void onAdClick() {
        this.controller.onAdClicked();
    }

    @Override
    public final void onAdUnionClick() {
    }
}
