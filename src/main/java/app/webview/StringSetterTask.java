/*
 * Deferred string-valued update for a ProxyWebView's inner view, applied only if that view exists
 * when the task runs.
 */
package app.webview;

public final class StringSetterTask implements Runnable {
    /**
     * 0 sets the default text encoding and 1 loads the text as a URL; any other code, such as the
     * 2 from setUserAgentString, sets the user agent.
     */
    public final int operation;
    public final ProxyWebView owner;
    public final String text;

    public StringSetterTask(ProxyWebView owner, String text, int operation) {
        this.operation = operation;
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (operation) {
            case 0:
                if (owner.webView != null) {
                    owner.webView.setDefaultTextEncodingName(this.text);
                    return;
                }
                return;
            case 1:
                if (owner.webView != null) {
                    owner.webView.loadUrl(this.text);
                    return;
                }
                return;
            default:
                if (owner.webView != null) {
                    owner.webView.setUserAgentString(this.text);
                    return;
                }
                return;
        }
    }
}
