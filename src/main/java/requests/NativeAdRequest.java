/*
 * Fixes loadMode 3, one of the modes in which initAd passes the context first.
 */
package requests;

/**
 * A load request for one express ad (NativeAdLoader).
 */
public class NativeAdRequest extends AdLoadParams {
    public NativeAdRequest() {
        super(3);
    }
}
