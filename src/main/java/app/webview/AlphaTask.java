/*
 * Deferred alpha update run later from a UI queue. Operation 0 sets the alpha on a ProxyWebView's
 * inner view if that view exists by then. Any other code hands the value to ViewHelper.applyAlpha.
 */
package app.webview;

import android.view.ViewGroup;

public final class AlphaTask implements Runnable {
    public final int operation;
    public final ViewGroup owner;
    public final float alpha;

    public AlphaTask(ViewGroup owner, float alpha, int operation) {
        this.operation = operation;
        this.owner = owner;
        this.alpha = alpha;
    }

    @Override
    public final void run() {
        switch (operation) {
            case 0:
                if (((ProxyWebView) owner).webView != null) {
                    ((ProxyWebView) owner).webView.setAlpha(this.alpha);
                    return;
                }
                return;
            default:
                // The ViewHelper cast sits inside the try, so an owner of the wrong type is
                // swallowed along with any other failure.
                try {
                    ViewHelper.applyAlpha((ViewHelper) owner, this.alpha);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
        }
    }
}
