/*
 * Forwards Baidu express-ad interaction events to an AdEventHandler, one handler call per event,
 * except union clicks, which are dropped.
 */
package ad.baidu;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;

public final class ExpressInteractionBridge implements
        ExpressResponse.ExpressInteractionListener {
    public final AdEventHandler handler;

    public ExpressInteractionBridge(AdEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onAdUnionClick() {
    }

    @Override
    public final void onAdClick() {
        this.handler.onAdClicked();
    }

    @Override
    public final void onAdExposed() {
        this.handler.onAdExposed();
    }

    @Override
    public final void onAdRenderFail(View view, String msg, int errorCode) {
        // The handler takes the error code before the message, the reverse of the SDK's order.
        this.handler.notifyRenderFail(view, errorCode, msg);
    }

    @Override
    public final void onAdRenderSuccess(View view, float width, float height) {
        // Only the rendered size is passed on, not the view.
        this.handler.notifyRenderSuccess(width, height);
    }
}
