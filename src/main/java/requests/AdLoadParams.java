package requests;

import java.util.function.Function;

import ad.bridge.AdBridgeBase;

/**
 * A load request from the mediation host: the host sends 8241 with the slot, and the ad objects
 * this load makes report back through it.
 */
public class AdLoadParams extends AdBridgeBase {
    /** The host's listener for one new ad object (8127). */
    public final Function getCallback() {
        return queryFunction();
    }

    /** Reports a failed load (8108). */
    public final void onError(int code, String message) {
        reportFailure(code, message);
    }
}
