/*
 * The base of the ad load requests. Each subclass fixes loadMode in its constructor. initAd hands
 * this request, the context and the slot config to a TaskDispatcher that runs that mode. The ad
 * objects and errors come back through getCallback and onError.
 */
package requests;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.function.Function;

import ad.bridge.AdBridgeBase;
import app.hashing.TaskDispatcher;
import app.icons.AdSlotConfig;

/**
 * A load request from the mediation host: the host sends 8241 with the slot, and the ad objects
 * this load makes report back through it. loadMode is the TaskDispatcher mode that loads it: 4
 * (ExpressAdLoader) unless a subclass or the host picks another.
 */
public class AdLoadParams extends AdBridgeBase {
    public final int loadMode;

    public AdLoadParams() {
        this(4);
    }

    public AdLoadParams(int loadMode) {
        this.loadMode = loadMode;
    }

    /** Modes 3, 4 and 7 take the Context before the slot; the others take the slot first. */
    @Override
    public void initAd(Context ctx, AdSlotConfig adSlotConfig) {
        // For example, a NativeAdRequest has mode 3, so the dispatcher gets (ctx, slot). A
        // FullScreenAdRequest has mode 6, so it gets (slot, ctx).
        boolean contextFirst = loadMode == 3 || loadMode == 4 || loadMode == 7;
        new TaskDispatcher(this, contextFirst ? ctx : adSlotConfig, contextFirst ? adSlotConfig : ctx, loadMode).run();
    }

    /** The host's listener for one new ad object (8127). */
    public final Function getCallback() {
        return queryFunction();
    }

    /** Reports a failed load (8108). */
    public final void onError(int code, String message) {
        reportFailure(code, message);
    }

    /** Reports the SDK's no-ad error, or 80001 when it gives none. */
    public final void onError(AdError error) {
        // Both overloads end in reportFailure; a null error becomes code 80001 with a fixed
        // message.
        if (error != null) {
            onError(error.getErrorCode(), error.getErrorMsg());
        } else {
            onError(80001, "error is null");
        }
    }
}
