/*
 * Serves as the concrete web view behind the touch-web-view interface. Each interface setting is
 * forwarded to WebSettings, the static helpers run single WebView calls on a given instance, and
 * touch events are reported to an optional listener before normal handling. The view returns
 * itself as both its View and its WebView.
 */
package app.webview;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import webapi.TouchEventListener;
import webapi.TouchWebView;

/**
 * The inner web view behind a ProxyWebView. Settings go to its WebSettings; the static helpers
 * apply a value on this view for the replay tasks.
 */
public class ViewHelper extends WebView implements TouchWebView {
    /**
     * Public slots that callers can fill; of these, only layoutAlgorithm and touchEventListener
     * are written by this class, through their setters.
     */
    public HashMap<String, PageRequest> pendingRequests;
    public Object requestHandler;
    public PageRequest currentRequest;
    public WebViewClient webViewClient;
    public DownloadListener downloadListener;
    public WebChromeClient chromeClient;
    public WebSettings.LayoutAlgorithm layoutAlgorithm;
    public View.OnScrollChangeListener scrollListener;
    public TouchEventListener touchEventListener;

    /**
     * Only a (Context) constructor exists, so the view cannot be inflated from a layout file,
     * which needs (Context, AttributeSet); it is created in code, as BaseWebView does.
     */
    public ViewHelper(Context context) {
        super(context);
    }

    public static void applyAlpha(ViewHelper helper, float alpha) {
        helper.setAlpha(alpha);
    }

    /**
     * Paint may be null, which View.setLayerType accepts and then uses default paint.
     */
    public static void applyLayerType(ViewHelper helper, int layerType, Paint paint) {
        helper.setLayerType(layerType, paint);
    }

    /**
     * The object becomes visible to page script under name only after the next page load, and a
     * second call with the same name replaces the earlier object.
     */
    public static void addRequest(ViewHelper helper, PageRequest request, String name) {
        helper.addJavascriptInterface(request, name);
    }

    /**
     * Stops the page that is loading before another load starts.
     */
    public static void prepareLoad(ViewHelper helper, String url) {
        helper.stopLoading();
    }

    public static void loadUrl(ViewHelper helper, String url, Map<String, String> headers) {
        helper.loadUrl(url, headers);
    }

    /**
     * The body bytes are sent unchanged as the POST body of the navigation.
     */
    public static void postUrl(ViewHelper helper, String url, byte[] body) {
        helper.postUrl(url, body);
    }

    /**
     * WebView requires this call on the UI thread. The callback gets the script's result as a JSON
     * string, and callback may be null when the result is not needed.
     */
    public static void evaluateJs(ViewHelper helper, String script, ValueCallback<String> callback) {
        helper.evaluateJavascript(script, callback);
    }

    public static void applyWebViewClient(ViewHelper helper, WebViewClient client) {
        helper.setWebViewClient(client);
    }

    public static void applyDownloadListener(ViewHelper helper, DownloadListener listener) {
        helper.setDownloadListener(listener);
    }

    public static void applyChromeClient(ViewHelper helper, WebChromeClient client) {
        helper.setWebChromeClient(client);
    }

    public static void applyScrollListener(ViewHelper helper, View.OnScrollChangeListener listener) {
        helper.setOnScrollChangeListener(listener);
    }

    public static void loadData(ViewHelper helper, String data, String mimeType, String encoding) {
        helper.loadData(data, mimeType, encoding);
    }

    /**
     * No named extension calls exist in this build, so nothing is invoked.
     */
    @Override
    public void invoke(String name, String type, Object value) {
    }

    /**
     * Read back from the settings, so it reflects the value setUserAgentString stored.
     */
    @Override
    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    /**
     * Both getters return the same object, so callers can place it in a layout and call WebView
     * methods on it without a wrapper.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return this;
    }

    @Override
    public void setAllowFileAccess(boolean enabled) {
        getSettings().setAllowFileAccess(enabled);
    }

    @Override
    public void setAllowFileAccessFromFileURLs(boolean enabled) {
        getSettings().setAllowFileAccessFromFileURLs(enabled);
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean enabled) {
        getSettings().setAllowUniversalAccessFromFileURLs(enabled);
    }

    /**
     * The app cache left the platform in API 33, so this setting has nothing to act on.
     */
    @Override
    public void setAppCacheEnabled(boolean enabled) {
    }

    @Override
    public void setBlockNetworkImage(boolean enabled) {
        getSettings().setBlockNetworkImage(enabled);
    }

    @Override
    public void setBuiltInZoomControls(boolean enabled) {
        getSettings().setBuiltInZoomControls(enabled);
    }

    /**
     * Takes one of the WebSettings LOAD_ cache constants and passes it unchanged.
     */
    @Override
    public void setCacheMode(int mode) {
        getSettings().setCacheMode(mode);
    }

    @Override
    public void setDatabaseEnabled(boolean enabled) {
        getSettings().setDatabaseEnabled(enabled);
    }

    @Override
    public void setDefaultFontSize(int size) {
        getSettings().setDefaultFontSize(size);
    }

    @Override
    public void setDefaultTextEncodingName(String name) {
        getSettings().setDefaultTextEncodingName(name);
    }

    @Override
    public void setDisplayZoomControls(boolean enabled) {
        getSettings().setDisplayZoomControls(enabled);
    }

    @Override
    public void setDomStorageEnabled(boolean enabled) {
        getSettings().setDomStorageEnabled(enabled);
    }

    @Override
    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
        getSettings().setJavaScriptCanOpenWindowsAutomatically(enabled);
    }

    @Override
    public void setJavaScriptEnabled(boolean enabled) {
        getSettings().setJavaScriptEnabled(enabled);
    }

    /**
     * The value is also kept in the field so it can be read back without going through
     * WebSettings.
     */
    @Override
    public void setLayoutAlgorithm(WebSettings.LayoutAlgorithm layoutAlgorithm) {
        this.layoutAlgorithm = layoutAlgorithm;
        getSettings().setLayoutAlgorithm(layoutAlgorithm);
    }

    @Override
    public void setLoadWithOverviewMode(boolean enabled) {
        getSettings().setLoadWithOverviewMode(enabled);
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean enabled) {
        getSettings().setMediaPlaybackRequiresUserGesture(enabled);
    }

    /**
     * Takes one of the WebSettings MIXED_CONTENT constants and passes it unchanged.
     */
    @Override
    public void setMixedContentMode(int mode) {
        getSettings().setMixedContentMode(mode);
    }

    @Override
    public void setSavePassword(boolean enabled) {
        getSettings().setSavePassword(enabled);
    }

    @Override
    public void setSupportZoom(boolean enabled) {
        getSettings().setSupportZoom(enabled);
    }

    /**
     * Only stores the listener; passing null turns the touch reporting off.
     */
    @Override
    public void setTouchEventListener(TouchEventListener listener) {
        this.touchEventListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener only observes: its call comes first and its answer is not used. WebView
        // then handles the event as usual, so scrolling and taps keep working.
        if (touchEventListener != null) {
            touchEventListener.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setUseWideViewPort(boolean enabled) {
        getSettings().setUseWideViewPort(enabled);
    }

    @Override
    public void setUserAgentString(String userAgent) {
        getSettings().setUserAgentString(userAgent);
    }
}
