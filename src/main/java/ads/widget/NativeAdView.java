/*
 * Bridges one GDT self-render ad to the host. The host sends numbered calls to handleCall, while
 * the SDK's event listener and the video listener call the handle and notify methods, which become
 * host events through ExpressAdListener.send. adData is set by the load listener after
 * construction, so every branch that touches the SDK first checks it for null. destroyed is
 * volatile so that an 8120 query made from another thread sees the flag that 8109 set.
 */
package ads.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;
import java.util.function.Function;

import ad.baidu.BaiduAdUtils;
import ad.bridge.AdBridgeBase;
import adapter.AdAdapter;
import app.compat.DefaultValues;
import app.icons.ConfigResult;
import converters.BridgeConverter;
import requests.AdLoadParams;

/**
 * One self-render GDT ad. It announces itself to the host when built, and reports its exposure
 * (1008) and clicks (1009). The host's bind (8159) hands it the views; its video events come
 * through NativeVideoListener. Win (8142), loss (8144) and destroy (8109, 8120) are answered as the
 * express ad answers them.
 */
public class NativeAdView extends AdBridgeBase {
    /**
     * Null from construction until NativeUnifiedListener assigns the loaded data.
     */
    public NativeUnifiedADData adData;
    public MediaView mediaView;
    /**
     * Taken from the slot when it holds a VideoOption, otherwise null.
     */
    public VideoOption videoOption;
    /**
     * Created only when an 8159 bind finds a media container.
     */
    public NativeADMediaListener mediaListener;
    public volatile boolean destroyed;

    public NativeAdView(AdLoadParams params, Function callback) {
        super(params, callback);
    }

    public final void handleClick() {
        ExpressAdListener.send(this, 1009);
    }

    public final void handleExposure() {
        ExpressAdListener.send(this, 1008);
    }

    /** A click on the video is a click on the ad. */
    public final void notifyClick() {
        handleClick();
    }

    /** The video played to its end. */
    public final void notifyClose() {
        reportVideoComplete();
    }

    /** The host's video error event carries no code or message. */
    public final void notifyError(int code, String message) {
        notifyVideoError();
    }

    /** No host event is sent for a pause, a resume or a start of the video. */
    public final void notifyPause() {
    }

    public final void notifyResume() {
    }

    public final void notifyPlayStart() {
    }

    /**
     * 8159 binds the ad to the host's container (8067) and click views (8069): clicks and the
     * exposure come back through AdAdapter kind 7, and a MediaView in the media container of the
     * host's config (8071) gets the video once it shows.
     */
    @Override
    public Object handleCall(int functionId, SparseArray from, Class type) {
        if (functionId == 8142 && adData != null) {
            adData.sendWinNotification((int) getPrice());
        } else if (functionId == 8144 && adData != null && EcpmParser.lossReason(from) != -1) {
            adData.sendLossNotification(0, EcpmParser.lossReason(from), null);
        } else if (functionId == 8109) {
            // The flag is set even when adData is null and before the SDK object is released, so
            // an 8120 right after 8109 already reports true.
            destroyed = true;
            if (adData != null) {
                // The release goes through ExecutorUtils.runOnUi, so it may complete after this
                // call has returned.
                ExecutorUtils.runOnUi(adData::destroy);
            }
        } else if (functionId == 8120) {
            // Returned boxed as a Boolean.
            return destroyed;
        }
        // Only 8159 can reach a container, so every other id, including 8142, 8144 and 8109 after
        // their side effects, ends at the null return below.
        ViewGroup container = functionId == 8159 ? (ViewGroup) DefaultValues.castOrDefault(from.get(8067), ViewGroup.class, null) : null;
        if (container == null || adData == null) {
            return null;
        }
        Context context = container.getContext();
        // A host container that already is a NativeAdContainer is used directly; any other kind
        // gets a new NativeAdContainer that fills it, because bindAdToView takes a
        // NativeAdContainer.
        NativeAdContainer adContainer = container instanceof NativeAdContainer ? (NativeAdContainer) container : new NativeAdContainer(context);
        // This is an identity test, so the wrapper is added only when one was created.
        if (adContainer != container) {
            container.addView(adContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The listener is set before binding, so events from the bound views already have a
        // receiver.
        adData.setNativeAdEventListener(new AdAdapter(this, 7));
        // When 8069 is missing or is not a List, the click views passed here are null.
        adData.bindAdToView(context, adContainer, null, (List) DefaultValues.castOrDefault(from.get(8069), List.class, null));
        ConfigResult config = BaiduAdUtils.toConfig(BridgeConverter.convert(from.get(8071)));
        // The media container is looked up inside the host container by the config's id; a missing
        // config or no matching view skips the video setup entirely.
        ViewGroup mediaContainer = config != null ? (ViewGroup) container.findViewById(config.mediaContainerId) : null;
        if (mediaContainer != null) {
            mediaView = new MediaView(context);
            mediaListener = new NativeVideoListener(this);
            // Anything the host left in the media container is removed, so the MediaView becomes
            // its only child.
            mediaContainer.removeAllViews();
            mediaContainer.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // NativeAdMediaBinder attaches the video on a global layout pass, once the MediaView
            // has been laid out.
            mediaView.getViewTreeObserver().addOnGlobalLayoutListener(new NativeAdMediaBinder(this));
        }
        return null;
    }
}
