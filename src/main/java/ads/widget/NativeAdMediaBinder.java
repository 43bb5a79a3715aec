/*
 * Global-layout callback that binds a native ad's data to its MediaView once that view is visible.
 * It then removes itself from the view tree observer, so each registration binds at most once. It
 * reads the ad data, video option and media listener from the NativeAdView it holds.
 */
package ads.widget;

import android.view.View;
import android.view.ViewTreeObserver;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

public final class NativeAdMediaBinder implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NativeAdView holder;

    public NativeAdMediaBinder(NativeAdView nativeAdView) {
        this.holder = nativeAdView;
    }

    @Override
    public final void onGlobalLayout() {
        NativeAdView nativeAdView = this.holder;
        // While the view is hidden, the listener stays registered and tries again on the next
        // layout pass.
        if (nativeAdView.mediaView.getVisibility() == View.VISIBLE) {
            NativeUnifiedADData adData = nativeAdView.adData;
            if (adData != null) {
                MediaView mediaView = nativeAdView.mediaView;
                VideoOption videoOption = nativeAdView.videoOption;
                // A view without its own video option falls back to one built with default
                // settings.
                if (videoOption == null) {
                    videoOption = new VideoOption.Builder().build();
                }
                // The view's media listener receives the playback events of the bound media.
                adData.bindMediaView(mediaView, videoOption, nativeAdView.mediaListener);
            }
            // Removal also happens when adData is null, so a view that becomes visible without
            // data is never bound later by this listener.
            if (nativeAdView.mediaView.getViewTreeObserver() != null) {
                nativeAdView.mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
