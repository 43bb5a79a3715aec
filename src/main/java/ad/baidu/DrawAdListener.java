/*
 * Listens to both the express load and the interaction callbacks of the chosen response, and
 * serves the host once that response has rendered. onNativeLoad picks the first non-null response
 * and renders it. onAdRenderSuccess then announces the ad through the adapter, so the host only
 * ever sees a rendered view. Load and render failures report through the adapter; clicks become
 * host events.
 */
package ad.baidu;

import android.util.SparseArray;
import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.compat.DefaultValues;
import bridge.AdCallback;

/**
 * The ad object of one BaiduDrawAdapter load and the Baidu listener of its load and its response.
 * The first response is rendered; once it has rendered the ad is announced to the host through the
 * adapter, and 6081 gives its view. No fill and render failures go to the adapter; exposure and
 * clicks go to the host's ad callback (the exposure through AdCallback.onAdExposed).
 */
public final class DrawAdListener extends AdCallback implements BaiduNativeManager.ExpressAdListener, ExpressResponse.ExpressInteractionListener {
    public final BaiduDrawAdapter adapter;
    /**
     * Stays null until onNativeLoad picks a response. 6081 returns null until then, and bidding
     * notices test it through the BaiduAdUtils checks.
     */
    public ExpressResponse response;
    /**
     * Set by 8109 and read by 8120 only.
     */
    public boolean released;

    public DrawAdListener(BaiduDrawAdapter adapter) {
        super(adapter.slot, adapter.dataFunction);
        this.adapter = adapter;
    }

    @Override
    public final void onNativeLoad(List list) {
        // A null or empty list is reported as a failure with code 80001.
        if (list == null || list.isEmpty()) {
            adapter.reportFailure(80001, "load\u6210\u529f\uff0c\u4f46list\u4e3a\u7a7a");
            return;
        }
        // Only the first non-null entry is used. Later entries are never rendered or announced,
        // and entries before it that are null are skipped.
        for (Object obj : list) {
            if (obj != null) {
                response = (ExpressResponse) obj;
                // The interaction listener is set before render(), so onAdRenderSuccess and
                // onAdRenderFail reach this object.
                response.setInteractionListener(this);
                response.render();
                return;
            }
        }
    }

    @Override
    public final void onNativeFail(int code, String message, ExpressResponse expressResponse) {
        // Load errors and no fill both pass the SDK's code and message through unchanged, unlike
        // the empty-list case above.
        adapter.reportFailure(code, message);
    }

    @Override
    public final void onNoAd(int code, String message, ExpressResponse expressResponse) {
        adapter.reportFailure(code, message);
    }

    @Override
    public final void onVideoDownloadSuccess() {
    }

    @Override
    public final void onVideoDownloadFailed() {
    }

    @Override
    public final void onLpClosed() {
    }

    @Override
    public final void onAdRenderSuccess(View view, float width, float height) {
        // The host learns of the ad only after a successful render. So when the host asks for 6081
        // after the announcement, it gets a view that is ready to show.
        adapter.bindFunctions(this, adapter.dataFunction);
    }

    @Override
    public final void onAdRenderFail(View view, String message, int code) {
        // A render failure is reported as a load failure, using the SDK's code and message.
        adapter.reportFailure(code, message);
    }

    @Override
    public final void onAdClick() {
        onAdClicked();
    }

    @Override
    public final void onAdUnionClick() {
    }

    @Override
    public final Object applyFunction(int operation, SparseArray params, Class returnType) {
        switch (operation) {
            case 6081:
                // Null until a response has been chosen, otherwise the rendered express view.
                return response != null ? response.getExpressAdView() : null;
            case 8109:
                released = true;
                break;
            case 8120:
                return released;
            case 8142: {
                Map biddingInfo = (Map) DefaultValues.castOrDefault(params.get(8006), Map.class, null);
                // The win or loss notice reaches the chosen response only if a Map was sent at
                // 8006 and the response has the matching method.
                if (biddingInfo != null && BaiduAdUtils.hasBiddingSuccessMethod(response)) {
                    response.biddingSuccess(new LinkedHashMap(biddingInfo), new BiddingResultLogger(0));
                }
                break;
            }
            case 8144: {
                Map biddingInfo = (Map) DefaultValues.castOrDefault(params.get(8006), Map.class, null);
                if (biddingInfo != null && BaiduAdUtils.hasBiddingFailMethod(response)) {
                    response.biddingFail(new LinkedHashMap(biddingInfo), new BiddingResultLogger(1));
                }
                break;
            }
        }
        // Unhandled codes return the default value for returnType.
        return DefaultValues.defaultValueFor(returnType);
    }
}
