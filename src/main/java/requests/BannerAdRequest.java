package requests;

/**
 * A load request for a reward video (BannerAdHolder).
 */
public class BannerAdRequest extends AdLoadParams {
    public BannerAdRequest() {
        super(8);
    }
}
