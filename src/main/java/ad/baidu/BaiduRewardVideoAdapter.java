/*
 * Loads a Baidu reward video ad. initAd keeps the slot and the adapter's Function, then creates a
 * RewardVideoListener that owns the RewardVideoAd. The ad is configured from the slot and
 * base-class request parameters, and then loaded. A null context is reported as failure 80001 and
 * nothing is loaded.
 */
package ad.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bykv.vk.openvk.api.proto.ValueSet;

import app.icons.AdSlotConfig;

import java.util.Map;
import java.util.function.Function;

public final class BaiduRewardVideoAdapter extends AdLoaderBase {

    public Function dataFunction;
    public AdSlotConfig slot;


    @Override
    public ValueSet values() {
        return null;
    }


    @Override
    public void initAd(Context context, AdSlotConfig adSlot) {
        if (context != null) {
            slot = adSlot;
            dataFunction = queryFunction();
            // The listener holds the ad, so later SDK callbacks reach the ad through it.
            RewardVideoListener listener = new RewardVideoListener(this);
            Context theContext = context.getApplicationContext();
            listener.rewardVideoAd = new RewardVideoAd(theContext, getSlotId(), listener, slot.isUseSurfaceView());
            listener.rewardVideoAd.setShowDialogOnSkip(slot.isShowDialogOnSkip());
            RequestParameters requestParameters = new RequestParameters.Builder().build();
            // let the base class fill in the request parameters
            applyRequestParameters(getSlotId(), queryText(), requestParameters);
            listener.rewardVideoAd.setRequestParameters(requestParameters);
            String extra = slot.getAppSid();
            // An empty or null app sid leaves the ad's app sid unset.
            if (!TextUtils.isEmpty(extra)) {
                listener.rewardVideoAd.setAppSid(extra);
            }
            String userId = slot.getUserId();
            // A null user id is skipped, but an empty one is still passed.
            if (userId != null) {
                listener.rewardVideoAd.setUserId(userId);
            }
            Map localExtra = slot.getLocalExtra();
            // Only the "baidu" entry of the local extra map is used, converted with
            // String.valueOf. It reuses the extra variable.
            if (localExtra != null && localExtra.get("baidu") != null) {
                extra = String.valueOf(localExtra.get("baidu"));
                listener.rewardVideoAd.setExtraInfo(extra);
            }
            // Loading starts only after every setting has been applied.
            listener.rewardVideoAd.load();
        } else {
            reportFailure(80001, "context is null or adSlotValueSet is null");
        }
    }
}
