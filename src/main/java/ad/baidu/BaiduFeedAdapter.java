/*
 * Loads Baidu portrait-video feed ads and answers bidding-token requests. initAd stores the slot,
 * builds request parameters, lets the base class apply its own, and starts the load with a new
 * BaiduFeedAdListener. That listener reads the slot back from this adapter. handleCall shares the
 * same BaiduNativeManager field, so whichever method runs first creates the manager and the other
 * reuses it.
 */
package ad.baidu;

import android.content.Context;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bykv.vk.openvk.api.proto.ValueSet;

import app.icons.AdSlotConfig;
import app.compat.DefaultValues;

public final class BaiduFeedAdapter extends AdLoaderBase {

    public BaiduNativeManager nativeManager;
    public AdSlotConfig slot;


    @Override
    public ValueSet values() {
        return null;
    }


    @Override
    public void initAd(Context context, AdSlotConfig adSlot){
        // The slot is stored even when the context is null, and it must be stored before the load
        // starts because the listener reads it.
        slot = adSlot;
        if (context != null) {
            // The manager is created once and reused on later loads. If handleCall built it first,
            // this method keeps that one.
            if (nativeManager == null) {
                nativeManager = new BaiduNativeManager(context.getApplicationContext(), adSlot.getAdUnitId());
            }
            RequestParameters requestParameters = BaiduAdUtils.buildRequestParameters(adSlot);
            // The base class may change the parameters before they are sent.
            applyRequestParameters(getSlotId(), queryText(), requestParameters);
            BaiduFeedAdListener listener = new BaiduFeedAdListener(this, context);
            // only for portrait-video-ads
            nativeManager.loadPortraitVideoAd(requestParameters, listener);
        }
    }


    @Override
    public Object handleCall(int code, SparseArray values, Class valueType) {
        // 8139: request a feed bidding token
        if (code == 8139) {
            // Each entry is read with a null default. A missing context or app id is passed on as
            // null when the manager is created here.
            Context context = (Context) DefaultValues.castOrDefault(values.get(8009), Context.class, null);
            String appId = (String) DefaultValues.castOrDefault(values.get(8007), String.class, null);
            Object requestParams = DefaultValues.castOrDefault(values.get(8044), Object.class, null);
            if (nativeManager == null) {
                nativeManager = new BaiduNativeManager(context, appId);
            }
            // Any other kind of request params is treated as none. A null token is returned as null.
            String token = (requestParams instanceof RequestParameters)
                    ? nativeManager.getFeedBiddingToken((RequestParameters) requestParams)
                    : nativeManager.getFeedBiddingToken(null);
            return token;
        }
        // Codes other than 8139 return the default value for the requested type.
        return DefaultValues.defaultValueFor(valueType);
    }
}
