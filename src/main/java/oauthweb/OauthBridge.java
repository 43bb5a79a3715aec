/*
 * Routes every JavaScript prompt() from the page into a BridgeTask, which gets the message and the
 * prompt result.
 */
package oauthweb;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ads.widget.BridgeTask;

/**
 * Chrome client of the OAuth page: the page's prompt() messages run their action and the prompt
 * is answered with the action's result.
 */
public final class OauthBridge extends WebChromeClient {
    public final OauthWebView webView;

    public OauthBridge(OauthWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        new BridgeTask(this, message, result, new String[1], 1).run();
        // Returning true tells WebView that the prompt is handled, so no dialog is shown, and the
        // result has to be confirmed or cancelled elsewhere.
        return true;
    }
}
