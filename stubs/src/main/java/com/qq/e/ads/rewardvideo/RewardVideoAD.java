// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.Placeholder;

import java.util.HashMap;

/**
 * A placeholder reward video for one placement id. loadAD answers on the main looper: an empty or
 * null placement id gets onError (no fill), any other id onADLoad then onVideoCached. showAD (once
 * per load) lays "AD" over the activity's content and reports onADShow and onADExpose; a click on
 * "AD" reports onADClick; the close mark "x" removes it and reports onVideoComplete, onReward and
 * onADClose, so a reward comes only after a show. isValid tells whether a loaded ad is still to be
 * shown.
 */
public class RewardVideoAD extends LiteAbstractAD {
    private final String posId;

    private final RewardVideoADListener listener;

    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Placeholder.post(() -> {
            if (Placeholder.noFill(posId)) {
                listener.onError(Placeholder.noFillError());
                return;
            }
            loaded = true;
            ecpm = Placeholder.ECPM;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean isValid() {
        return loaded;
    }

    @Override
    public void showAD(Activity activity) {
        if (!loaded || activity == null) {
            return;
        }
        loaded = false;
        Placeholder.showOver(activity, v -> listener.onADClick(), () -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
        Placeholder.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
    }
}
