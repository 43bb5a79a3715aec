/*
 * Adapts the Baidu express-ad dislike listener to an AdEventHandler. Window show and close events
 * are ignored, and only an item click reaches the handler.
 */
package ad.baidu;

import com.baidu.mobads.sdk.api.ExpressResponse;

import bridge.AdCallback;

public final class ExpressDislikeBridge implements
        ExpressResponse.ExpressDislikeListener {
    public final AdEventHandler handler;

    public ExpressDislikeBridge(AdEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onDislikeWindowShow() {
    }

    @Override
    public final void onDislikeWindowClose() {
    }

    @Override
    public final void onDislikeItemClick(String reason) {
        // The SDK's reason is unused; one fixed message goes to reportExpose, then reportTrack.
        AdCallback callback = this.handler;
        String message = "百度智能优选dislike接口无关闭原因";
        callback.reportExpose(message, null);
        callback.reportTrack(message);
    }
}
