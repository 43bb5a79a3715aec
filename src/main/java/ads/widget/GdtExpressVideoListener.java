/*
 * Listens to video playback on an express ad view and only logs three events (init, loading and
 * cached) under one tag through MediationUtilsKt.logWithTag; every other callback is empty. The
 * init log adds a short snapshot of the video player's state, duration and position when the bound
 * ad data has one.
 */
package ads.widget;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import app.data.relation.MediationUtilsKt;

public final class GdtExpressVideoListener implements NativeExpressMediaListener {
    /**
     * Only null-checked through getClass before logging; none of its state is read here.
     */
    public final ExpressAdLoader loader;

    public GdtExpressVideoListener(ExpressAdLoader loader) {
        this.loader = loader;
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoComplete(NativeExpressADView nativeExpressADView) {
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoInit(NativeExpressADView nativeExpressADView) {
        // Throws if the loader is null, before anything is logged.
        this.loader.getClass();
        String logTag = "GdtBanenrLoader-TTExpressAd";
        StringBuilder buffer = new StringBuilder();
        buffer.append("onVideoInit: ");
        AdData adData = nativeExpressADView.getBoundData();
        // The player is looked up as a property of the ad data bound to the view; ads without
        // video give null.
        AdData.VideoPlayer videoPlayer = (AdData.VideoPlayer) adData.getProperty(AdData.VideoPlayer.class);
        // With a player this appends text such as {state:1,duration:15000,position:0}; without
        // one, append receives a null String and writes "null".
        buffer.append(videoPlayer != null ? "{state:" + videoPlayer.getVideoState() + ",duration:" + videoPlayer.getDuration() + ",position:" + videoPlayer.getCurrentPosition() + "}" : null);
        MediationUtilsKt.logWithTag(logTag, buffer.toString());
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoLoading(NativeExpressADView nativeExpressADView) {
        // Loading and cached events log only their name, with no player details.
        this.loader.getClass();
        String logTag = "GdtBanenrLoader-TTExpressAd";
        StringBuilder buffer = new StringBuilder();
        buffer.append("onVideoLoading");
        MediationUtilsKt.logWithTag(logTag, buffer.toString());
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoPause(NativeExpressADView nativeExpressADView) {
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoStart(NativeExpressADView nativeExpressADView) {
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoPageClose(NativeExpressADView nativeExpressADView) {
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoCached(NativeExpressADView nativeExpressADView) {
        this.loader.getClass();
        String logTag = "GdtBanenrLoader-TTExpressAd";
        StringBuilder buffer = new StringBuilder();
        buffer.append("onVideoCached");
        MediationUtilsKt.logWithTag(logTag, buffer.toString());
    }
}
