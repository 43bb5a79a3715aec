/*
 * Passes each native video playback event straight to the matching handler on the NativeAdItem it
 * was built with. The SDK's error callback carries no detail, so errors are reported with the
 * fixed code 80004 and a fixed message, next to the 80001 used by the load listeners.
 */
package ad.baidu;

import com.baidu.mobads.sdk.api.INativeVideoListener;

public final class NativeVideoListenerAdapter implements INativeVideoListener {
    public final NativeAdItem ad;

    public NativeVideoListenerAdapter(NativeAdItem nativeAdItem) {
        this.ad = nativeAdItem;
    }

    @Override // com.baidu.mobads.sdk.api.INativeVideoListener
    public final void onCompletion() {
        this.ad.handleCompletion();
    }

    @Override // com.baidu.mobads.sdk.api.INativeVideoListener
    public final void onError() {
        this.ad.handleError(80004, "baidu setNativeVideoListener onError");
    }

    @Override // com.baidu.mobads.sdk.api.INativeVideoListener
    public final void onPause() {
        this.ad.handlePause();
    }

    @Override // com.baidu.mobads.sdk.api.INativeVideoListener
    public final void onRenderingStart() {
        this.ad.handleRenderingStart();
    }

    @Override // com.baidu.mobads.sdk.api.INativeVideoListener
    public final void onResume() {
        this.ad.handleResume();
    }
}
