// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's calls; not the real SDK.
package com.qq.e.ads;

import android.app.Activity;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.Placeholder;

/**
 * Base of the full-screen ads: the bidding calls and showAD. getECPM is -1 until an ad is loaded.
 */
public abstract class LiteAbstractAD implements IBidding {
    protected int ecpm = -1;

    public void setBidECPM(int price) {
        Placeholder.logBidding("bid ecpm " + price);
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpm > 0 ? "A" : "";
    }

    @Override
    public void sendWinNotification(int price) {
        // Only logged; the GDT SDK reports the win to its ad server.
        Placeholder.logBidding("win " + price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        Placeholder.logBidding("loss " + price + ", reason " + reason + ", adn " + adnId);
    }

    public abstract void showAD(Activity activity);
}
