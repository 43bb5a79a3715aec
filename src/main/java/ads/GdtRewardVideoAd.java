/*
 * Wraps a GDT reward video together with its loader's config. The bid setters forward to the base
 * class's price and text reports, and the listener in Config is the loader's side of the load.
 */
package ads;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.function.Function;

import ad.bridge.AdBridgeBase;
import app.icons.AdSlotConfig;

/**
 * A reward video for a custom-adapter load: the first of load and no-ad answers config.listener;
 * a bidding load first reports its price (8111) or level (8207).
 */
public final class GdtRewardVideoAd extends AdBridgeBase {
    public final Config config;
    public boolean responded;
    public RewardVideoAD rewardVideoAD;

    public GdtRewardVideoAd(AdSlotConfig slot, Function callback, Config config) {
        super(slot, callback);
        this.config = config;
    }

    public final void setBidPrice(double price) {
        reportPrice(price);
    }

    public final void setBidLevel(String level) {
        reportText(level);
    }

    /**
     * Holds only the load listener, final so each load keeps the listener it was built with.
     */
    public static final class Config {
        public final LoadListener listener;

        public Config(LoadListener listener) {
            this.listener = listener;
        }
    }

    /** The loader's side of a custom-adapter load. */
    public interface LoadListener {
        boolean isPriceBidding();

        boolean isLevelBidding();

        /**
         * The ad arrives together with the callback the host should use for it.
         */
        void onLoadSuccess(GdtRewardVideoAd ad, Function callback);

        void onLoadFail(int code, String message);
    }
}
