/*
 * Host ad object of one feed response. The host binds it to its views with 8159. Binding puts a
 * video view into the media container when the material is video. It also attaches the dislike and
 * interaction listeners, which report clicks and the first exposure back through this object.
 * Other codes answer readiness, the request id, release and bidding notices. The response and
 * contextRef are read here but never assigned in this class.
 */
package ad.baidu;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import app.compat.DefaultValues;
import app.icons.AdSlotConfig;
import app.icons.ConfigResult;
import bridge.AdCallback;
import converters.BridgeConverter;

/**
 * The ad object of one BaiduNativeLoader feed response. It announces itself when built; binding
 * (8159) registers the host's views and attaches the response's listeners.
 */
public final class NativeAdItem extends AdCallback {
    /**
     * Set on the first exposure so that handleExposure reports only once.
     */
    public boolean exposed;
    /**
     * Set on every click; nothing in this class reads it.
     */
    public boolean clicked;
    public String containerKey;
    public BaiduNativeLoader loader;
    /**
     * Held weakly, so a cleared reference makes 8121 check availability with a null context.
     */
    public WeakReference contextRef;
    public XAdNativeResponse response;
    public AdSlotConfig slotConfig;
    public boolean floatViewDismissed;
    public String floatViewTag;
    public boolean released;

    public NativeAdItem(BaiduNativeLoader loader, Function callback) {
        // Only the superclass receives the loader. The loader field of this class is not assigned
        // here.
        super(loader, callback);
    }

    /**
     * The first exposure is reported; later ones are not.
     */
    public final void handleExposure() {
        if (!exposed) {
            exposed = true;
            onAdExposed();
        }
    }

    public final void handleClick() {
        // Every click is reported, unlike exposure, which is reported once.
        clicked = true;
        onAdClicked();
    }

    public final void handleCompletion() {
        reportVideoComplete();
    }

    /**
     * The host's video error event carries no code or message.
     */
    public final void handleError(int code, String message) {
        notifyVideoError();
    }

    /**
     * No host event is sent for a pause, a start or a resume of the video.
     */
    public final void handlePause() {
    }

    public final void handleRenderingStart() {
    }

    public final void handleResume() {
    }

    /**
     * The video view goes into the media container and is rendered once it is laid out visible;
     * clicks and exposures of the container's views reach handleClick and handleExposure.
     */
    public final void bind(ViewGroup container, List needToCheckList, List clickViewList, ConfigResult containers) {
        // Without a response or a container, 8159 binds nothing and attaches no listeners.
        if (response == null || container == null) {
            return;
        }
        // The media container is looked up by the id in the converted config. A null config means
        // no media container, and so no video view.
        ViewGroup mediaContainer = containers != null ? (ViewGroup) container.findViewById(containers.mediaContainerId) : null;
        // A video view is added only when a media container exists and the material type is VIDEO.
        // Other material still gets the interaction registration below.
        if (mediaContainer != null && response.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            XNativeView nativeView = new XNativeView(container.getContext());
            nativeView.setNativeItem(response);
            nativeView.setNativeVideoListener(new NativeVideoListenerAdapter(this));
            nativeView.setNativeViewClickListener(new NoOpNativeClickListener());
            // The container is emptied first, so repeated binds replace the video view instead of
            // stacking copies.
            mediaContainer.removeAllViews();
            // The native view fills the media container in both directions.
            mediaContainer.addView(nativeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewTreeObserver observer = nativeView.getViewTreeObserver();
            // Rendering waits for RenderOnLayoutListener, so it starts only after the view has
            // been laid out.
            observer.addOnGlobalLayoutListener(new RenderOnLayoutListener(nativeView));
        }
        // Both listeners are attached on every bind. Clicks and exposures from the host's check
        // and click lists then reach handleClick and handleExposure.
        response.setAdDislikeListener(new NativeDislikeListener(this));
        response.registerViewForInteraction(container, needToCheckList, clickViewList, new NativeInteractionListener(this));
    }

    @Override
    public final Object applyFunction(int operation, SparseArray params, Class returnType) {
        switch (operation) {
            case 8159: {
                // The host passes the container at 8067, the views to check for exposure at 8068,
                // the click views at 8069 and a config object at 8071. The config is converted
                // before binding; a missing value becomes null.
                ViewGroup container = (ViewGroup) DefaultValues.castOrDefault(params.get(8067), ViewGroup.class, null);
                List needToCheckList = (List) DefaultValues.castOrDefault(params.get(8068), List.class, null);
                List clickViewList = (List) DefaultValues.castOrDefault(params.get(8069), List.class, null);
                Object config = DefaultValues.castOrDefault(params.get(8071), Object.class, null);
                bind(container, needToCheckList, clickViewList, BaiduAdUtils.toConfig(BridgeConverter.convert(config)));
                break;
            }
            case 8121: {
                Context context = contextRef != null ? (Context) contextRef.get() : null;
                // An available response maps to status 2; otherwise, including with no response,
                // the status is 4.
                return isReadyStatusForProto(response != null && response.isAdAvailable(context) ? 2 : 4, params, returnType);
            }
            case 8109:
                released = true;
                break;
            case 8120:
                return released;
            case 8147:
                try {
                    // The request id is read under the key "request_id". A missing response gives
                    // null, and any Throwable, including a failed cast to String, also gives null.
                    return response != null ? (String) response.getAdDataForKey("request_id") : null;
                } catch (Throwable ignored) {
                }
                return null;
            case 8142: {
                Map biddingInfo = (Map) DefaultValues.castOrDefault(params.get(8006), Map.class, null);
                // A win or loss notice reaches the response only if a Map was sent at 8006 and the
                // response has the matching method.
                if (biddingInfo != null && BaiduAdUtils.hasBiddingSuccessMethod(response)) {
                    response.biddingSuccess(new LinkedHashMap(biddingInfo), new BiddingResultLogger(0));
                }
                break;
            }
            case 8144: {
                Map biddingInfo = (Map) DefaultValues.castOrDefault(params.get(8006), Map.class, null);
                if (biddingInfo != null && BaiduAdUtils.hasBiddingFailMethod(response)) {
                    response.biddingFail(new LinkedHashMap(biddingInfo), new BiddingResultLogger(1));
                }
                break;
            }
        }
        // Codes that break out, and unknown codes, return the default value for returnType.
        return DefaultValues.defaultValueFor(returnType);
    }
}
