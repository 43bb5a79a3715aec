/*
 * Logs the SDK's answer to a bidding notice: type 0 labels the result a win, and any other type
 * labels it a loss. Each line carries the success flag and the SDK message.
 */
package ad.baidu;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

import mediation.base.MediationAdapterBase;

public final class BiddingResultLogger implements BiddingListener {
    public final int type;

    public BiddingResultLogger(int mode) {
        this.type = mode;
    }

    @Override
    public final void onBiddingResult(boolean success, String msg, HashMap hashMap) {
        switch (type) {
            case 0:
                MediationAdapterBase.logMediation("baidu-onBiddingResult-win: " + success + "msg: " + msg);
                break;
            default:
                MediationAdapterBase.logMediation("baidu-onBiddingResult-loss: " + success + "msg: " + msg);
                break;

        }
    }
}
