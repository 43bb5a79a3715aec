/*
 * Fixes loadMode 5, so initAd passes the slot config first, then the context.
 */
package requests;

/**
 * A load request for an interstitial (InterstitialAdHolder).
 */
public class InterstitialAdRequest extends AdLoadParams {
    public InterstitialAdRequest() {
        super(5);
    }
}
