package ad.baidu;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

import mediation.base.MediationAdapterBase;

public final class BiddingLossListener implements BiddingListener {
    public final int resultType;

    public BiddingLossListener(int resultType) {
        this.resultType = resultType;
    }

    @Override
    public void onBiddingResult(boolean success, String msg, HashMap winInfo) {
        // A resultType of 0 logs as a win, and any other value logs as a loss. winInfo is ignored.
        switch (resultType) {
            case 0:
                MediationAdapterBase.logMediation("baidu-onBiddingResult-win: " + success + "msg: " + msg);
                break;
            default:
                MediationAdapterBase.logMediation("baidu-onBiddingResult-loss: " + success + "msg: " + msg);
                break;
        }
    }
}
