/*
 * Loads Baidu feed or express ads for a configured slot and answers a bidding-token query from the
 * mediation layer. initAd picks the ad kind from the slot's origin type, sets up a shared
 * BaiduNativeManager, and then either loads a bid result or builds request parameters. Results
 * arrive at FeedAdLoadListener or ExpressAdLoadListener, which report back through this loader.
 * Whichever of handleCall or initAd runs first creates the manager, and later calls reuse it, so
 * its ad unit id comes from that first call.
 */
package ad.baidu;

import android.content.Context;
import android.util.SparseArray;

import app.icons.AdSlotConfig;
import app.compat.DefaultValues;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashMap;

public final class BaiduNativeLoader extends AdLoaderBase {
    /**
     * Filled by FeedAdLoadListener with one entry per loaded response, mapping the response to its
     * ad item.
     */
    public HashMap pendingAds;
    public BaiduNativeManager nativeManager;

    @Override
    public final Object handleCall(int functionId, SparseArray sparseArray, Class cls) {
        // 8139 asks for a feed bidding token
        if (functionId != 8139) {
            // Any other function id gets the default value for the requested return type.
            return DefaultValues.defaultValueFor(cls);
        }
        // Arguments are read from the array by key, and a missing or mistyped entry becomes null.
        Context context = (Context) DefaultValues.castOrDefault(sparseArray.get(8009), Context.class, null);
        String adUnitId = (String) DefaultValues.castOrDefault(sparseArray.get(8007), String.class, null);
        Object request = DefaultValues.castOrDefault(sparseArray.get(8044), Object.class, null);
        // Created only on the first call, so a later call with a different ad unit id keeps the
        // first manager.
        if (this.nativeManager == null) {
            this.nativeManager = new BaiduNativeManager(context, adUnitId);
        }
        // Parameters of any other type are ignored and the token is requested with null. A null
        // token comes back as null.
        if (request instanceof RequestParameters) {
            return this.nativeManager.getFeedBiddingToken((RequestParameters) request);
        }
        return this.nativeManager.getFeedBiddingToken((RequestParameters) null);
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    @Override
    public final void initAd(Context context, AdSlotConfig adSlotConfig) {
        if (context != null) {
            // Origin types 1 and 2 load feed ads, 3 loads express ads
            if (adSlotConfig.getOriginType() == 1 || adSlotConfig.getOriginType() == 2) {
                Context applicationContext = context.getApplicationContext();
                if (this.nativeManager == null) {
                    this.nativeManager = new BaiduNativeManager(applicationContext, adSlotConfig.getAdUnitId());
                }
                this.nativeManager.setAppSid(adSlotConfig.getAppSid());
                this.nativeManager.setCacheVideoOnlyWifi(adSlotConfig.isCacheVideoOnlyWifi());
                FeedAdLoadListener feedAdLoadListener = new FeedAdLoadListener(this, applicationContext);
                // When a bid response is present, the stored query text goes straight to the
                // bid-load call and no request parameters are built.
                if (hasBidResponse()) {
                    this.nativeManager.loadBidAdForFeed(queryText(), feedAdLoadListener);
                    return;
                }
                RequestParameters requestParameters = BaiduAdUtils.buildRequestParameters(adSlotConfig);
                // applyRequestParameters receives the slot id, the query text and the built
                // parameters before the feed load starts.
                applyRequestParameters(getSlotId(), queryText(), requestParameters);
                this.nativeManager.loadFeedAd(requestParameters, feedAdLoadListener);
            } else if (adSlotConfig.getOriginType() == 3) {
                // Same setup as the feed branch; only the listener type and the load calls differ.
                Context applicationContext = context.getApplicationContext();
                if (this.nativeManager == null) {
                    this.nativeManager = new BaiduNativeManager(applicationContext, adSlotConfig.getAdUnitId());
                }
                this.nativeManager.setAppSid(adSlotConfig.getAppSid());
                this.nativeManager.setCacheVideoOnlyWifi(adSlotConfig.isCacheVideoOnlyWifi());
                ExpressAdLoadListener expressAdLoadListener = new ExpressAdLoadListener(this, applicationContext);
                if (hasBidResponse()) {
                    this.nativeManager.loadBidAdForExpress(queryText(), expressAdLoadListener);
                    return;
                }
                RequestParameters requestParameters = BaiduAdUtils.buildRequestParameters(adSlotConfig);
                applyRequestParameters(getSlotId(), queryText(), requestParameters);
                this.nativeManager.loadExpressAd(requestParameters, expressAdLoadListener);
            } else {
                // Any other origin type reports code 80001 and starts no load. A null context
                // returns silently without any report.
                reportFailure(80001, "originType 类型不正确");
            }
        }
    }
}
