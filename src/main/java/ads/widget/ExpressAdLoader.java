/*
 * Loads native ads for a slot along one of two ad SDK paths. Express slots use NativeExpressAD,
 * which reports to the single listener field. Other slots use NativeUnifiedAD, with a new
 * NativeUnifiedListener built for each load. Both paths pass on the slot's positive video-duration
 * limits and request the slot's ad count. The config decides whether the express request also
 * carries the bidding query text.
 */
package ads.widget;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.HashMap;

import requests.AdLoadParams;
import ad.bridge.AdBridgeBase;
import app.icons.AdSlotConfig;

public final class ExpressAdLoader {
    /**
     * Static, so one map is shared by every loader instance in the process.
     */
    public static final HashMap adCache = new HashMap();
    public boolean isLoading;
    /**
     * Created once per loader and given to every express request it makes, so the results of
     * repeated loads reach the same listener object.
     */
    public final ExpressAdListener listener = new ExpressAdListener(this);
    public final AdLoadParams config;

    public ExpressAdLoader(AdLoadParams adLoadParams) {
        this.config = adLoadParams;
    }

    /**
     * The default ADSize(-1, -2) is kept unless the slot gives a positive express width; a width
     * of 320.7, for example, gives ADSize(320, -2) because the cast truncates.
     */
    public static ADSize toAdSize(AdSlotConfig adSlotConfig) {
        ADSize aDSize = new ADSize(-1, -2);
        return adSlotConfig.getExpressWidth() > 0.0f ? new ADSize((int) adSlotConfig.getExpressWidth(), -2) : aDSize;
    }

    public final void loadAd(Context context, AdSlotConfig slot) {
        if (slot.isExpressAd()) {
            Context applicationContext = context.getApplicationContext();
            AdBridgeBase adBridgeBase = this.config;
            // When the config is bidding, queryText() is passed as an extra constructor argument;
            // otherwise the four-argument form is used.
            NativeExpressAD nativeExpressAD = adBridgeBase.isBidding() ? new NativeExpressAD(applicationContext, toAdSize(slot), slot.getPosId(), listener, adBridgeBase.queryText()) : new NativeExpressAD(applicationContext, toAdSize(slot), slot.getPosId(), listener);
            int maxVideoDuration = slot.getMaxVideoDuration();
            int minVideoDuration = slot.getMinVideoDuration();
            // Zero or negative durations are never passed on, so the request gets no limit for
            // that bound.
            if (minVideoDuration > 0) {
                nativeExpressAD.setMinVideoDuration(minVideoDuration);
            }
            if (maxVideoDuration > 0) {
                nativeExpressAD.setMaxVideoDuration(maxVideoDuration);
            }
            // A video option of any other type, including null, is replaced by a VideoOption built
            // with default settings.
            nativeExpressAD.setVideoOption(slot.getVideoOption() instanceof VideoOption ? (VideoOption) slot.getVideoOption() : new VideoOption.Builder().build());
            nativeExpressAD.loadAD(slot.getAdCount());
            return;
        }
        Context unifiedContext = context.getApplicationContext();
        // Unlike the express path, this path builds its own listener for each load from the
        // application context, this loader and the slot, and it sets no video option.
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(unifiedContext, slot.getPosId(), new NativeUnifiedListener(unifiedContext, this, slot));
        int unifiedMaxDuration = slot.getMaxVideoDuration();
        int unifiedMinDuration = slot.getMinVideoDuration();
        if (unifiedMinDuration > 0) {
            nativeUnifiedAD.setMinVideoDuration(unifiedMinDuration);
        }
        if (unifiedMaxDuration > 0) {
            nativeUnifiedAD.setMaxVideoDuration(unifiedMaxDuration);
        }
        nativeUnifiedAD.loadData(slot.getAdCount());
    }
}
