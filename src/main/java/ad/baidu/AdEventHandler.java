/*
 * Wraps one express response as the host's ad object and attaches the interaction and dislike
 * bridges as it is built, so the response's render, click, exposure and dislike events flow back
 * through this object. The host then drives it through applyFunction with operation codes. These
 * request a render, fetch the view, set or read a release flag, and pass bidding wins and losses
 * on to the response. A win or loss is forwarded only when the response offers the matching
 * method.
 */
package ad.baidu;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import app.compat.DefaultValues;
import bridge.AdCallback;

/**
 * The ad object of one BaiduNativeLoader express response. It announces itself when built and
 * renders when the host asks (6083); render results, clicks, exposures and dislikes go to the
 * host's ad callback.
 */
public final class AdEventHandler extends AdCallback {
    public final BaiduNativeLoader loader;

    public final ExpressResponse response;

    /**
     * Set by 8109 and read back by 8120. Nothing else in this class checks it, so a released ad
     * still renders and returns its view.
     */
    public boolean released;

    public AdEventHandler(BaiduNativeLoader loader, Function callback, ExpressResponse response) {
        super(loader, callback);
        this.loader = loader;
        this.response = response;
        // Both listeners are attached in the constructor, before the host can send 6083. This
        // means the result of response.render() always has a bridge to reach.
        response.setInteractionListener(new ExpressInteractionBridge(this));
        response.setAdDislikeListener(new ExpressDislikeBridge(this));
    }

    @Override
    public final Object applyFunction(int operation, SparseArray params, Class returnType) {
        switch (operation) {
            case 6083:
                response.render();
                break;
            case 6081:
                return response.getExpressAdView();
            case 8109:
                released = true;
                break;
            case 8120:
                return released;
            case 8142: {
                // The bidding map is read from key 8006 with null as the fallback. Without a map,
                // or without the SDK method, the notice is skipped and nothing is reported.
                Map biddingInfo = (Map) DefaultValues.castOrDefault(params.get(8006), Map.class, null);
                if (biddingInfo != null && BaiduAdUtils.hasBiddingSuccessMethod(response)) {
                    // The map is copied into a new LinkedHashMap before the SDK gets it. The
                    // result logger is tagged 0 for a win and 1 for a loss.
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
        // Codes that break out of the switch, and any unknown code, return the default value for
        // returnType.
        return DefaultValues.defaultValueFor(returnType);
    }
}
