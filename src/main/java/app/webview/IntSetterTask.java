/*
 * Deferred int-valued update for a ProxyWebView's inner view. run() picks the setter by operation
 * and applies the captured value only if the inner view exists when the task runs; otherwise the
 * value is dropped.
 */
package app.webview;

public final class IntSetterTask implements Runnable {
    /**
     * 0 default font size, 1 mixed content mode, 2 background color, 3 over-scroll mode, 4
     * visibility; any other code, including the 5 that setCacheMode passes, sets the cache mode.
     */
    public final int operation;
    public final ProxyWebView owner;
    /**
     * The value is passed through unchecked, so valid ranges are left to the inner view's setter.
     */
    public final int value;

    public IntSetterTask(ProxyWebView owner, int value, int operation) {
        this.operation = operation;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (operation) {
            case 0:
                if (owner.webView != null) {
                    owner.webView.setDefaultFontSize(this.value);
                    break;
                }
                break;
            case 1:
                if (owner.webView != null) {
                    owner.webView.setMixedContentMode(this.value);
                    break;
                }
                break;
            case 2:
                if (owner.webView != null) {
                    owner.webView.setBackgroundColor(this.value);
                    break;
                }
                break;
            case 3:
                if (owner.webView != null) {
                    owner.webView.setOverScrollMode(this.value);
                    break;
                }
                break;
            case 4:
                if (owner.webView != null) {
                    owner.webView.setVisibility(this.value);
                    break;
                }
                break;
            default:
                if (owner.webView != null) {
                    owner.webView.setCacheMode(this.value);
                    return;
                }
                return;
        }
    }
}
