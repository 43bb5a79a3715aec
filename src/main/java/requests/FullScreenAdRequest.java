/*
 * Fixes loadMode 6, so initAd passes the slot config before the context.
 */
package requests;

/**
 * A load request for a full-screen interstitial (FullScreenAdHolder).
 */
public class FullScreenAdRequest extends AdLoadParams {
    public FullScreenAdRequest() {
        super(6);
    }
}
