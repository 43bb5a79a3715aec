/*
 * Reacts to exposure only, setting the item's exposed flag; clicks, errors and status changes are
 * ignored, and nothing here resets the flag.
 */
package adapter;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

/**
 * Marks its item exposed when the SDK reports the exposure.
 */
public class NativeAdItemListener implements NativeADEventListener {
    public final NativeAdItem item;

    public NativeAdItemListener(NativeAdItem item) {
        this.item = item;
    }

    @Override
    public final void onADExposed() {
        item.exposed = true;
    }

    @Override
    public final void onADClicked() {
    }

    @Override
    public final void onADError(AdError error) {
    }

    @Override
    public final void onADStatusChanged() {
    }
}
