/*
 * Holds one express view and its host callback through AdBridgeBase. On 8109 the destroyed flag is
 * set at once on the calling thread, while the view's destroy is posted to the main thread, so
 * 8120 can answer true before the view is torn down.
 */
package ads.widget;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.function.Function;

import ad.bridge.AdBridgeBase;
import app.icons.AdSlotConfig;
import params.ParamReader;

/**
 * The host's handle on one express view loaded by a NativeAdLoader: 6081 returns the view, 8109
 * destroys it on the main thread, 8120 tells whether it was destroyed.
 */
public final class ExpressViewHandle extends AdBridgeBase {
    public final NativeExpressADView expressView;
    public volatile boolean destroyed;

    public ExpressViewHandle(NativeAdLoader loader, NativeExpressADView expressView, AdSlotConfig slot, Function callback) {
        super(slot, callback);
        this.expressView = expressView;
    }

    @Override
    public final Object applyFunction(int functionId, SparseArray from, Class type) {
        if (functionId == 6081) {
            // The view is returned even after 8109, since the field is never cleared.
            return expressView;
        }
        if (functionId == 8109) {
            destroyed = true;
            // Kind 1 makes ExpressViewTask destroy the view.
            ExecutorUtils.runOnUi(new ExpressViewTask(this, 1));
        } else if (functionId == 8120) {
            return destroyed;
        }
        return ParamReader.defaultValue(type);
    }
}
