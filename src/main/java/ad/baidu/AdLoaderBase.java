/*
 * Gives the Baidu loaders simple checks over what AdBridgeBase reads from the host: the bidding
 * type and whether a bid response is present. Loaders consult these while building requests and
 * while choosing how to report each response's eCPM.
 */
package ad.baidu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RequestParameters;

import ad.bridge.AdBridgeBase;

/**
 * AdBridgeBase in its loader role for the Baidu loaders, with what they ask of the host besides.
 */
public abstract class AdLoaderBase extends AdBridgeBase {
    /**
     * The host's bidding type (6069): 1 is client bidding, the eCPM is sent as a number.
     */
    public final boolean isClientBidding() {
        // Any status other than 1 or 2 makes both bidding checks false, and no price is sent.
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
        // Null or empty text counts as no bid response.
        return !TextUtils.isEmpty(queryText());
    }

    /**
     * The slot id and the bid token change nothing in the Baidu request parameters.
     */
    public final void applyRequestParameters(String slotId, String bidToken, RequestParameters parameters) {
    }
}
