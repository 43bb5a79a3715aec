package ad.baidu;

import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.RequestParameters;

import ad.bridge.AdBridgeBase;
import app.compat.DefaultValues;

/**
 * AdBridgeBase in its loader role for the Baidu loaders. A load request (8241) goes to initAd as
 * AdBridgeBase handles it; every other code goes to handleCall.
 */
public abstract class AdLoaderBase extends AdBridgeBase {
    @Override
    public Object applyFunction(int i, SparseArray from, Class type) {
        if (i == 8241) {
            return super.applyFunction(i, from, type);
        }
        return handleCall(i, from, type);
    }

    /**
     * Codes other than 8241. Without an override every code answers the default for type.
     */
    public Object handleCall(int i, SparseArray from, Class type) {
        return DefaultValues.defaultValueFor(type);
    }

    /**
     * The host's bidding type (6069): 1 is client bidding, the eCPM is sent as a number.
     */
    public final boolean isClientBidding() {
        return getStatus() == 1;
    }

    /**
     * The host's bidding type (6069): 2 is server bidding, the eCPM level is sent as text.
     */
    public final boolean isServerBidding() {
        return getStatus() == 2;
    }

    /**
     * True when the host holds a bid response (8137) to load instead of a plain request.
     */
    public final boolean hasBidResponse() {
        return !TextUtils.isEmpty(queryText());
    }

    /**
     * The slot id and the bid token change nothing in the Baidu request parameters.
     */
    public final void applyRequestParameters(String slotId, String bidToken, RequestParameters parameters) {
    }
}
