package ads.widget;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.function.Function;

import ad.bridge.AdBridgeBase;
import app.icons.AdSlotConfig;
import requests.BannerAdRequest;

/**
 * One reward video ad for a load request. Once loaded it announces itself to its listener and the
 * request reports it (8107); show, exposure, click, video end and close go to its listener.
 */
public final class BannerAdHolder extends AdBridgeBase implements RewardVideoADListener {
    public final BannerAdRequest adConfig;
    public boolean isLoading;
    public LiteAbstractAD ad;

    public BannerAdHolder(AdSlotConfig slot, Function callback, BannerAdRequest request) {
        super(slot, callback);
        this.adConfig = request;
        this.isLoading = EcpmParser.isLoading(request, slot);
    }

    public final void loadAd(Context context) {
        RewardVideoAD rewardVideoAD = new RewardVideoAD(context, ((AdSlotConfig) adInfo).getPosId(), this);
        ad = rewardVideoAD;
        rewardVideoAD.loadAD();
    }

    @Override
    public final void onADLoad() {
        adConfig.bindFunctions(this, callback);
    }

    @Override
    public final void onError(AdError error) {
        adConfig.onError(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public final void onADShow() {
        reportShow();
    }

    @Override
    public final void onADExpose() {
        ExpressAdListener.send(this, 1008);
    }

    @Override
    public final void onADClick() {
        ExpressAdListener.send(this, 1009);
    }

    @Override
    public final void onVideoComplete() {
        reportVideoComplete();
    }

    @Override
    public final void onADClose() {
        reportClose();
    }

    @Override
    public final void onReward(Map<String, Object> map) {
    }

    @Override
    public final void onVideoCached() {
    }
}
