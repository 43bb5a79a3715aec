/*
 * Acts as both the banner's SDK listener and the host's ad object. A ready banner is announced
 * through the adapter, every failure is reported with code 80001, and show, click and close become
 * host events. applyFunction serves the view, the release flag and bidding notices for the same
 * AdView.
 */
package ad.baidu;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import app.compat.DefaultValues;
import bridge.AdCallback;

/**
 * The ad object of one BaiduBannerAdapter load and the Baidu listener of its banner. A load is
 * announced to the host through the adapter, a failure goes to the adapter (80001); 6081 gives the
 * banner view, and its exposure, clicks and close go to the host's ad callback.
 */
public final class BannerAdListener extends AdCallback implements AdViewListener {
    public final BaiduBannerAdapter adapter;
    /**
     * Assigned by BaiduBannerAdapter right after construction, before any callback can fire. It is
     * the view returned for 6081 and the target of the bidding notices.
     */
    public AdView adView;
    public boolean released;

    public BannerAdListener(BaiduBannerAdapter adapter) {
        super(adapter.slot, adapter.dataFunction);
        this.adapter = adapter;
    }

    @Override
    public final void onAdReady(AdView view) {
        // Announces this object to the host with the adapter's data function only once the banner
        // reports ready.
        adapter.bindFunctions(this, adapter.dataFunction);
    }

    @Override
    public final void onAdFailed(String reason) {
        // Every banner failure uses the fixed code 80001, with the SDK's reason as the message.
        adapter.reportFailure(80001, reason);
    }

    @Override
    public final void onAdShow(JSONObject info) {
        onAdExposed();
    }

    @Override
    public final void onAdClick(JSONObject info) {
        onAdClicked();
    }

    @Override
    public final void onAdClose(JSONObject info) {
        onAdClosed();
    }

    @Override
    public final Object applyFunction(int operation, SparseArray params, Class returnType) {
        switch (operation) {
            case 6081:
                // Returns the same AdView on every call. Nothing here checks whether the banner
                // has loaded or been released.
                return adView;
            case 8109:
                released = true;
                break;
            case 8120:
                return released;
            case 8142: {
                // Without a Map at key 8006 the win notice is skipped.
                Map biddingInfo = (Map) DefaultValues.castOrDefault(params.get(8006), Map.class, null);
                if (biddingInfo != null && BaiduAdUtils.hasBiddingSuccessMethod(adView)) {
                    // The result logger is tagged 0 for a win here and 1 for a loss below, as in
                    // the other Baidu ad objects.
                    adView.biddingSuccess(new LinkedHashMap(biddingInfo), new BiddingResultLogger(0));
                }
                break;
            }
            case 8144: {
                Map biddingInfo = (Map) DefaultValues.castOrDefault(params.get(8006), Map.class, null);
                if (biddingInfo != null && BaiduAdUtils.hasBiddingFailMethod(adView)) {
                    adView.biddingFail(new LinkedHashMap(biddingInfo), new BiddingResultLogger(1));
                }
                break;
            }
        }
        // Codes that only break out, and unknown ones, yield the default value for returnType.
        return DefaultValues.defaultValueFor(returnType);
    }
}
