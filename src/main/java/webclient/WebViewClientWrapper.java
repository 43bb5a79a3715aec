/*
 * Forwards three WebViewClient callbacks to the client given at construction: the URL-override
 * decision, page start and page finish. The delegate's answer on URL overrides is returned as is.
 * Every other callback is not overridden, so it keeps WebViewClient's own behaviour and never
 * reaches the delegate.
 */
package webclient;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Passes page events on to the wrapped client.
 */
public final class WebViewClientWrapper extends WebViewClient {
    public final WebViewClient delegate;

    public WebViewClientWrapper(WebViewClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return delegate.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        delegate.onPageFinished(view, url);
    }
}
