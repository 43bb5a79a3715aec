/*
 * Wraps one express response for BaiduAdLoader as the host's ad object. The response's interaction
 * and dislike events come here through two listeners attached at construction. The loader decides
 * when to announce the ad; applyFunction then serves the view, the release flag and bidding
 * notices.
 */
package ad.baidu;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import app.compat.DefaultValues;
import bridge.AdCallback;

/**
 * The ad object of one BaiduAdLoader express response. It listens to the response's clicks,
 * exposures, render results and dislikes; the loader announces it once it has rendered.
 */
public final class ExpressAdWrapper extends AdCallback {
    public final BaiduAdLoader adHandler;

    public final ExpressResponse response;

    /**
     * Set by 8109 and read by 8120 only.
     */
    public boolean released;

    public ExpressAdWrapper(BaiduAdLoader loader, ExpressResponse response) {
        // Configuration and mapping come from the loader's adConfig and adMapper, not from a
        // function passed per ad.
        super(loader.adConfig, loader.adMapper);
        this.adHandler = loader;
        this.response = response;
        // Listeners are attached in the constructor, so render and click callbacks of the response
        // always reach this wrapper.
        response.setInteractionListener(new ExpressAdListener(this));
        response.setAdDislikeListener(new ExpressDislikeListener(this));
    }

    /**
     * 6081 gives the rendered view; 8109 releases the ad and 8120 tells whether it was released;
     * 8142 and 8144 pass a win or a loss on to the response.
     */
    @Override
    public final Object applyFunction(int operation, SparseArray params, Class returnType) {
        switch (operation) {
            case 6081:
                return response.getExpressAdView();
            case 8109:
                released = true;
                break;
            case 8120:
                return released;
            case 8142: {
                // The win notice needs a Map at key 8006 and the SDK's win method; otherwise it is
                // skipped.
                Map biddingInfo = (Map) DefaultValues.castOrDefault(params.get(8006), Map.class, null);
                if (biddingInfo != null && BaiduAdUtils.hasBiddingSuccessMethod(response)) {
                    // BiddingResultListener is tagged 1 for a win and 0 for a loss. This is the
                    // reverse of the tags given to BiddingResultLogger in the other ad objects.
                    response.biddingSuccess(new LinkedHashMap(biddingInfo), new BiddingResultListener(1));
                }
                break;
            }
            case 8144: {
                Map biddingInfo = (Map) DefaultValues.castOrDefault(params.get(8006), Map.class, null);
                if (biddingInfo != null && BaiduAdUtils.hasBiddingFailMethod(response)) {
                    response.biddingFail(new LinkedHashMap(biddingInfo), new BiddingResultListener(0));
                }
                break;
            }
        }
        // Unhandled codes return the default value for returnType.
        return DefaultValues.defaultValueFor(returnType);
    }
}
