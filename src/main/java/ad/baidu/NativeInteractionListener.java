/*
 * Passes native exposure and click events to the ad item's handleExposure and handleClick.
 * Exposure failures, union clicks and status changes are ignored.
 */
package ad.baidu;

import com.baidu.mobads.sdk.api.NativeResponse;

public final class NativeInteractionListener implements NativeResponse.AdInteractionListener {
    public final NativeAdItem ad;

    public NativeInteractionListener(NativeAdItem ad) {
        this.ad = ad;
    }

    @Override
    public final void onADExposed() {
        ad.handleExposure();
    }

    @Override
    public final void onADExposureFailed(int reason) {}

    @Override
    public final void onAdClick() {
        ad.handleClick();
    }

    @Override
    public final void onAdUnionClick() {}

    @Override
    public final void onADStatusChanged() {}
}
