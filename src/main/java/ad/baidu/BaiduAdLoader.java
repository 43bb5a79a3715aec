/*
 * Requests a Baidu native ad for a configured slot. initAd checks that it was given an Activity
 * and stores the config, then picks the feed path or the express path from the config's origin
 * type. Both paths build a BaiduNativeManager on the application context and choose request
 * parameters. Results go to listener adapters that hold this loader. Non-Activity contexts and
 * unknown origin types end in reportFailure (codes 80006 and 80001) instead of a request.
 */
package ad.baidu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bykv.vk.openvk.api.proto.ValueSet;

import app.icons.AdSlotConfig;

import java.lang.ref.WeakReference;
import java.util.function.Function;

public final class BaiduAdLoader extends AdLoaderBase {
    /**
     * Set only by initAd, and only when it receives an Activity; it stays null otherwise.
     */
    public AdSlotConfig adConfig;

    public Function adMapper;

    /**
     * Holds the Activity weakly so a pending request does not keep a closed screen alive; the SDK
     * manager only ever gets the application context.
     */
    public WeakReference activityRef;

    /**
     * Copied from the config's muted setting on both request paths.
     */
    public boolean expressFlag;

    public final ExpressAdListenerAdapter expressListener = new ExpressAdListenerAdapter(this);

    @Override
    public final ValueSet values() {
        return null;
    }

    @Override
    public final void initAd(Context context, AdSlotConfig config) {
        // instanceof is false for null, so a null context also ends in the 80006 failure.
        if (context instanceof Activity) {
            this.activityRef = new WeakReference(context);
            this.adConfig = config;
            this.adMapper = this.queryFunction();
            // Origin types 1 and 2 share the feed request, 3 requests an express ad, and any other
            // value reports 80001.
            switch(config.getOriginType()) {
                case 1:
                case 2:
                    Context appContext = context.getApplicationContext();
                    BaiduNativeManager nativeManager = new BaiduNativeManager(appContext, this.getSlotId());
                    String appSid = this.adConfig.getAppSid();
                    // An empty or null app sid leaves the manager's own setting untouched.
                    if (!TextUtils.isEmpty(appSid)) {
                        nativeManager.setAppSid(appSid);
                    }

                    this.expressFlag = this.adConfig.isMuted();
                    RequestParameters defaultRequestParameters = new RequestParameters.Builder().build();
                    // A configured request object that is not a RequestParameters, null included,
                    // falls back to the freshly built default. The slot ids are then applied to
                    // whichever object was chosen.
                    RequestParameters parameters = this.adConfig.getRequestObject() instanceof RequestParameters ? (RequestParameters) this.adConfig.getRequestObject() : defaultRequestParameters;
                    String originAdId = this.getSlotId();
                    String adId = this.queryText();
                    this.applyRequestParameters(originAdId, adId, parameters);
                    nativeManager.setCacheVideoOnlyWifi(this.adConfig.isCacheVideoOnlyWifi());
                    // Each feed request gets a new adapter, while express requests reuse the
                    // single expressListener field.
                    nativeManager.loadFeedAd(parameters, new FeedAdListenerAdapter(this, appContext));
                    break;
                case 3:
                    Context expressAppContext = context.getApplicationContext();
                    BaiduNativeManager expressNativeManager = new BaiduNativeManager(expressAppContext, this.getSlotId());
                    String expressAppSid = this.adConfig.getAppSid();
                    if (!TextUtils.isEmpty(expressAppSid)) {
                        expressNativeManager.setAppSid(expressAppSid);
                    }

                    this.expressFlag = this.adConfig.isMuted();
                    RequestParameters expressDefaultParameters = new RequestParameters.Builder().build();
                    String expressOriginAdId = this.getSlotId();
                    String expressAdId = this.queryText();
                    this.applyRequestParameters(expressOriginAdId, expressAdId, expressDefaultParameters);
                    RequestParameters expressParameters = this.adConfig.getRequestObject() instanceof RequestParameters ? (RequestParameters) this.adConfig.getRequestObject() : expressDefaultParameters;
                    expressNativeManager.setCacheVideoOnlyWifi(this.adConfig.isCacheVideoOnlyWifi());
                    expressNativeManager.loadExpressAd(expressParameters, this.expressListener);
                    break;
                default:
                    this.reportFailure(80001, "originType类型错误");
            }
        } else {
            this.reportFailure(80006, "context type error, context need activity");
        }
    }
}
