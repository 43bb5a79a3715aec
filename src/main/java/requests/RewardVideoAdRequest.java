/*
 * Fixes loadMode 8, so initAd passes the slot config ahead of the context.
 */
package requests;

/**
 * A load request for a reward video (BannerAdHolder).
 */
public class RewardVideoAdRequest extends AdLoadParams {
    public RewardVideoAdRequest() {
        super(8);
    }
}
