/*
 * Builds a native manager on the application context and applies the slot's app sid and request
 * parameters. It then starts an express load whose results go to a new DrawAdListener, which
 * renders the first response and announces it.
 */
package ad.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;

import app.icons.AdSlotConfig;

import java.util.function.Function;

/**
 * The loader of factory code 20007: loads a Baidu draw (template) ad of the slot's size. The ad
 * object is its listener, DrawAdListener, which gives the host the rendered view with 6081.
 */
public final class BaiduDrawAdapter extends AdLoaderBase {
    public Function dataFunction;
    public AdSlotConfig slot;

    @Override
    public final void initAd(Context context, AdSlotConfig adSlot) {
        if (context == null) {
            reportFailure(80001, "context is null or adSlotValueSet is null");
            return;
        }
        // These fields are read by the DrawAdListener constructor, so they are set before it is
        // created.
        slot = adSlot;
        dataFunction = queryFunction();
        BaiduNativeManager nativeManager = new BaiduNativeManager(context.getApplicationContext(), getSlotId());
        String appSid = adSlot.getAppSid();
        // A null or empty app sid leaves the manager as it was built.
        if (!TextUtils.isEmpty(appSid)) {
            nativeManager.setAppSid(appSid);
        }
        RequestParameters requestParameters = BaiduAdUtils.buildRequestParameters(adSlot);
        // applyRequestParameters has an empty body, so the parameters go to the load exactly as
        // buildRequestParameters made them.
        applyRequestParameters(getSlotId(), queryText(), requestParameters);
        nativeManager.loadExpressAd(requestParameters, new DrawAdListener(this));
    }
}
