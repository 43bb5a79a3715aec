/*
 * Deferred layer-type change that carries a layer type and a Paint. Operation 0 applies both to a
 * ProxyWebView's inner view if it is present at run time, and any other code passes them to
 * ViewHelper.applyLayerType.
 */
package app.webview;

import android.graphics.Paint;
import android.view.ViewGroup;

public final class LayerTypeTask implements Runnable {
    public final int operation;
    public final ViewGroup owner;
    public final int layerType;
    public final Paint paint;

    public LayerTypeTask(ViewGroup owner, int layerType, Paint paint, int operation) {
        this.operation = operation;
        this.owner = owner;
        this.layerType = layerType;
        this.paint = paint;
    }

    @Override
    public final void run() {
        switch (operation) {
            case 0:
                // Case 0 casts owner outside any try, so an owner that isn't a ProxyWebView throws
                // ClassCastException here.
                if (((ProxyWebView) owner).webView != null) {
                    ((ProxyWebView) owner).webView.setLayerType(this.layerType, this.paint);
                    return;
                }
                return;
            default:
                try {
                    ViewHelper.applyLayerType((ViewHelper) owner, this.layerType, this.paint);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
        }
    }
}
