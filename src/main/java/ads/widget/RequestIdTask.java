/*
 * Wraps a request-id read in a Callable, so it can run on another thread and return its result as
 * a plain Object.
 */
package ads.widget;

import java.util.concurrent.Callable;

import ad.bridge.AdBridgeBase;

/**
 * Reads the request id of a GdtBannerAd (kind 0) or of a NativeBiddingAd (other kinds).
 */
public final class RequestIdTask implements Callable {
    public final AdBridgeBase ad;
    public final int kind;

    public RequestIdTask(AdBridgeBase ad, int kind) {
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        // The kind alone picks the cast, so a mismatched ad throws a ClassCastException.
        return kind == 0 ? ((GdtBannerAd) ad).getRequestId() : ((NativeBiddingAd) ad).getRequestId();
    }
}
