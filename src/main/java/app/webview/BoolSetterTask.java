/*
 * Applies one boolean web setting to a ProxyWebView's inner view when the posted task runs.
 * ProxyWebView creates the task while the inner view is still null and passes the setting's code
 * in operation. run() switches on that code and calls the matching setter with the captured flag.
 * The null check is repeated at run time; if the inner view still doesn't exist then, the value is
 * dropped and nothing reposts the task.
 */
package app.webview;

public final class BoolSetterTask implements Runnable {
    /**
     * Setting selector: 0 wide viewport, 1 JS opening windows, 2 DOM storage, 3 built-in zoom, 4
     * overview mode, 5 database, 6 network available, 7 file access, 8 block network images, 9
     * file access from file URLs, 10 universal access from file URLs, 11 save password, 12 media
     * needs a gesture, 13 JavaScript, 14 display zoom controls, 15 app cache; any other code means
     * zoom support.
     */
    public final int operation;
    public final ProxyWebView owner;
    /**
     * The value is captured at call time, so repeated calls each queue their own task rather than
     * updating one.
     */
    public final boolean flag;

    public BoolSetterTask(ProxyWebView owner, boolean flag, int operation) {
        this.operation = operation;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (operation) {
            case 0:
                if (owner.webView != null) {
                    owner.webView.setUseWideViewPort(this.flag);
                    break;
                }
                break;
            case 1:
                if (owner.webView != null) {
                    owner.webView.setJavaScriptCanOpenWindowsAutomatically(this.flag);
                    break;
                }
                break;
            case 2:
                if (owner.webView != null) {
                    owner.webView.setDomStorageEnabled(this.flag);
                    break;
                }
                break;
            case 3:
                if (owner.webView != null) {
                    owner.webView.setBuiltInZoomControls(this.flag);
                    break;
                }
                break;
            case 4:
                if (owner.webView != null) {
                    owner.webView.setLoadWithOverviewMode(this.flag);
                    break;
                }
                break;
            case 5:
                if (owner.webView != null) {
                    owner.webView.setDatabaseEnabled(this.flag);
                    break;
                }
                break;
            case 6:
                if (owner.webView != null) {
                    owner.webView.setNetworkAvailable(this.flag);
                    break;
                }
                break;
            case 7:
                if (owner.webView != null) {
                    owner.webView.setAllowFileAccess(this.flag);
                    break;
                }
                break;
            case 8:
                if (owner.webView != null) {
                    owner.webView.setBlockNetworkImage(this.flag);
                    break;
                }
                break;
            case 9:
                if (owner.webView != null) {
                    owner.webView.setAllowFileAccessFromFileURLs(this.flag);
                    break;
                }
                break;
            case 10:
                if (owner.webView != null) {
                    owner.webView.setAllowUniversalAccessFromFileURLs(this.flag);
                    break;
                }
                break;
            case 11:
                if (owner.webView != null) {
                    owner.webView.setSavePassword(this.flag);
                    break;
                }
                break;
            case 12:
                if (owner.webView != null) {
                    owner.webView.setMediaPlaybackRequiresUserGesture(this.flag);
                    break;
                }
                break;
            case 13:
                if (owner.webView != null) {
                    owner.webView.setJavaScriptEnabled(this.flag);
                    break;
                }
                break;
            case 14:
                if (owner.webView != null) {
                    owner.webView.setDisplayZoomControls(this.flag);
                    break;
                }
                break;
            case 15:
                if (owner.webView != null) {
                    owner.webView.setAppCacheEnabled(this.flag);
                    break;
                }
                break;
            // The default branch covers 16, the code ProxyWebView passes for setSupportZoom, and
            // also any unlisted code such as -1 or 17.
            default:
                if (owner.webView != null) {
                    owner.webView.setSupportZoom(this.flag);
                    return;
                }
                return;
        }
    }
}
