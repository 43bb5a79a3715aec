package ad.baidu;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

import mediation.base.MediationAdapterBase;

/**
 * Bidding listener that only logs the result; the win or loss label comes from mode, not from the
 * reported flag z.
 */
public final class BiddingResultLogger2 implements BiddingListener {
    // 0 logs a won bid, any other value a lost one
    public final int mode;

    public BiddingResultLogger2(int i) {
        this.mode = i;
    }

    @Override
    public final void onBiddingResult(boolean z, String str, HashMap hashMap) {
        switch (this.mode) {
            case 0:
                MediationAdapterBase.logMediation("baidu-onBiddingResult-win: " + z + "msg: " + str);
                return;
            default:
                MediationAdapterBase.logMediation("baidu-onBiddingResult-loss: " + z + "msg: " + str);
                return;
        }
    }
}
