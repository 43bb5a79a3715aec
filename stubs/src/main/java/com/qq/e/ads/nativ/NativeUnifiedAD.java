// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.Placeholder;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads placeholder self-render ads for one placement id. loadData answers on the main looper: an
 * empty or null placement id gets onNoAD (no fill), any other id onADLoaded with count ads (at
 * least one).
 */
public class NativeUnifiedAD {
    private final String posId;

    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    // Placeholder ads hold no video, so the durations change nothing.
    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void loadData(int count) {
        Placeholder.post(() -> {
            if (Placeholder.noFill(posId)) {
                listener.onNoAD(Placeholder.noFillError());
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new NativeUnifiedADData());
            }
            listener.onADLoaded(ads);
        });
    }
}
