/*
 * Logs a Baidu bidding report through MediationAdapterBase; mode 0 labels it a loss and any other
 * mode a win, the success flag and message are logged as given, and the map is ignored.
 */
package ad.baidu;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

import mediation.base.MediationAdapterBase;

public final class BiddingResultListener implements BiddingListener {
    public final int mode;

    public BiddingResultListener(int mode) {
        this.mode = mode;
    }

    @Override // com.baidu.mobads.sdk.api.BiddingListener
    public final void onBiddingResult(boolean success, String msg, HashMap hashMap) {
        switch (this.mode) {
            case 0:
                MediationAdapterBase.logMediation("baidu-onBiddingResult-loss: " + success + "msg: " + msg);
                return;
            default:
                MediationAdapterBase.logMediation("baidu-onBiddingResult-win: " + success + "msg: " + msg);
                return;
        }
    }
}
