/*
 * Host ad object of one portrait-video feed response. The first 6081 call registers the video view
 * with the response for exposure and click tracking, and later calls only return the view. 8121
 * answers readiness from the response's availability, and the rest of the codes cover release and
 * bidding. Video callbacks are turned into host events or dropped.
 */
package ad.baidu;

import android.content.Context;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.FeedPortraitVideoView;
import com.baidu.mobads.sdk.api.XAdNativeResponse;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import app.compat.DefaultValues;
import app.icons.AdSlotConfig;
import bridge.AdCallback;

/**
 * The ad object of one BaiduFeedAdapter portrait-video response. It announces itself when built;
 * the host takes its video view with 6081.
 */
public final class FeedAdController extends AdCallback {
    public final BaiduFeedAdapter adapter;
    /**
     * Guards registration so that registerViewForInteraction runs at most once per controller.
     */
    public boolean shown;
    /**
     * Held weakly, so a cleared reference makes 8121 check availability with a null context.
     */
    public WeakReference contextRef;
    /**
     * The response, slot and view start null. 6081 returns the view without registering while the
     * response or the view is null.
     */
    public XAdNativeResponse nativeResponse;
    public AdSlotConfig adSlot;
    public FeedPortraitVideoView videoView;
    public boolean released;

    public FeedAdController(BaiduFeedAdapter adapter, Function callback) {
        super(adapter, callback);
        this.adapter = adapter;
    }

    /**
     * Both bidding checks defer to the adapter's host bidding type.
     */
    public final boolean isClientBidding() {
        return adapter.isClientBidding();
    }

    public final boolean isServerBidding() {
        return adapter.isServerBidding();
    }

    public final void onVideoComplete() {
        reportVideoComplete();
    }

    /**
     * The host's video error event carries no code or message.
     */
    public final void onVideoError(int code, String message) {
        notifyVideoError();
    }

    /**
     * No host event is sent for a pause, a start or a resume of the video.
     */
    public final void onVideoPause() {
    }

    public final void onVideoStart() {
    }

    public final void onVideoResume() {
    }

    /**
     * 6081 gives the video view; the first time, the view is registered so that its exposure and
     * clicks reach the host.
     */
    @Override
    public final Object applyFunction(int operation, SparseArray params, Class returnType) {
        switch (operation) {
            case 6081:
                // Registration happens only on the first call that finds both the response and the
                // view set. A call made while either is null registers nothing, and a later call
                // can still register.
                if (!shown && nativeResponse != null && videoView != null) {
                    shown = true;
                    // The video view is passed both as the view to check for exposure and as the
                    // only click view.
                    nativeResponse.registerViewForInteraction(videoView, Collections.singletonList(videoView),
                            Collections.singletonList(videoView), new AdInteractionListener(this));
                }
                return videoView;
            case 8121: {
                Context context = contextRef != null ? (Context) contextRef.get() : null;
                // A response that is available maps to status 2, and anything else, including no
                // response, to 4. That status is handed to isReadyStatusForProto with the host's
                // params and return type.
                return isReadyStatusForProto(nativeResponse != null && nativeResponse.isAdAvailable(context) ? 2 : 4, params, returnType);
            }
            case 8109:
                released = true;
                break;
            case 8120:
                return released;
            case 8142: {
                Map biddingInfo = (Map) DefaultValues.castOrDefault(params.get(8006), Map.class, null);
                // A win or loss notice reaches the response only if a Map was sent at 8006 and the
                // response has the matching method.
                if (biddingInfo != null && BaiduAdUtils.hasBiddingSuccessMethod(nativeResponse)) {
                    nativeResponse.biddingSuccess(new LinkedHashMap(biddingInfo), new BiddingResultLogger(0));
                }
                break;
            }
            case 8144: {
                Map biddingInfo = (Map) DefaultValues.castOrDefault(params.get(8006), Map.class, null);
                if (biddingInfo != null && BaiduAdUtils.hasBiddingFailMethod(nativeResponse)) {
                    nativeResponse.biddingFail(new LinkedHashMap(biddingInfo), new BiddingResultLogger(1));
                }
                break;
            }
        }
        // Unhandled codes return the default value for returnType.
        return DefaultValues.defaultValueFor(returnType);
    }
}
