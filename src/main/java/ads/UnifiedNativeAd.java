/*
 * Adds no behaviour to NativeAdView; it only passes the load params and callback to the base
 * constructor.
 */
package ads;

import java.util.function.Function;

import ads.widget.NativeAdView;
import requests.AdLoadParams;

/**
 * A self-render ad whose SDK events come through AdAdapter kind 8.
 */
public final class UnifiedNativeAd extends NativeAdView {
    public UnifiedNativeAd(AdLoadParams params, Function callback) {
        super(params, callback);
    }
}
