/*
 * Passes video playback events from the ad SDK on to a NativeAdView. Click, completion, error,
 * pause, resume and start each call a notify method on the view. Init, loaded, loading, ready and
 * stop are ignored.
 */
package ads.widget;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public final class NativeVideoListener implements NativeADMediaListener {
    public final NativeAdView adHolder;

    public NativeVideoListener(NativeAdView nativeAdView) {
        this.adHolder = nativeAdView;
    }

    @Override
    public final void onVideoClicked() {
        this.adHolder.notifyClick();
    }

    @Override
    public final void onVideoCompleted() {
        // Completion is reported to the view as a close, not as a separate finished event.
        this.adHolder.notifyClose();
    }

    @Override
    public final void onVideoError(AdError adError) {
        NativeAdView nativeAdView = this.adHolder;
        if (adError != null) {
            nativeAdView.notifyError(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            // A null error still triggers an error callback, with code 80004 and a fixed message,
            // so this path still reports a failure to the view.
            nativeAdView.notifyError(80004, "error is null");
        }
    }

    @Override
    public final void onVideoInit() {
    }

    @Override
    public final void onVideoLoaded(int progress) {
    }

    @Override
    public final void onVideoLoading() {
    }

    @Override
    public final void onVideoPause() {
        this.adHolder.notifyPause();
    }

    @Override
    public final void onVideoReady() {
    }

    @Override
    public final void onVideoResume() {
        this.adHolder.notifyResume();
    }

    @Override
    public final void onVideoStart() {
        this.adHolder.notifyPlayStart();
    }

    @Override
    public final void onVideoStop() {
    }
}
