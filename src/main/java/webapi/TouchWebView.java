/*
 * Lets callers drive either a plain WebView or a proxy through one set of methods. The methods
 * cover page loading and scripts, lifecycle, clients and listeners, and WebSettings switches
 * mirrored as setters.
 */
package webapi;

import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view calls the app makes, whether on the inner web view or on the proxy in front of it.
 */
public interface TouchWebView {
    void invoke(String name, String type, Object value);

    void addJavascriptInterface(Object object, String name);

    void clearCache(boolean includeDiskFiles);

    /**
     * Named after WebView.evaluateJavascript, which hands the script's result to the callback as a
     * JSON-encoded string.
     */
    void evaluateJavascript(String script, ValueCallback<String> valueCallback);

    int getContentHeight();

    /**
     * Named after WebView.getProgress, which reports load progress from 0 to 100.
     */
    int getProgress();

    String getUrl();

    String getUserAgentString();

    View getView();

    WebView getWebView();

    void loadUrl(String url);

    void onResume();

    void destroy();

    /**
     * With WebSettings, these three switches widen what file: pages may read; universal access
     * lets them reach content from any origin.
     */
    void setAllowFileAccess(boolean enabled);

    void setAllowFileAccessFromFileURLs(boolean enabled);

    void setAllowUniversalAccessFromFileURLs(boolean enabled);

    void setAppCacheEnabled(boolean enabled);

    void setBlockNetworkImage(boolean enabled);

    void setBuiltInZoomControls(boolean enabled);

    /**
     * In WebSettings this mode is one of the LOAD_ constants, such as LOAD_DEFAULT or
     * LOAD_NO_CACHE.
     */
    void setCacheMode(int mode);

    void setDatabaseEnabled(boolean enabled);

    void setDefaultFontSize(int size);

    void setDefaultTextEncodingName(String name);

    void setDisplayZoomControls(boolean enabled);

    void setDomStorageEnabled(boolean enabled);

    void setDownloadListener(DownloadListener listener);

    void setJavaScriptCanOpenWindowsAutomatically(boolean enabled);

    void setJavaScriptEnabled(boolean enabled);

    void setLayoutAlgorithm(WebSettings.LayoutAlgorithm layoutAlgorithm);

    void setLoadWithOverviewMode(boolean enabled);

    void setMediaPlaybackRequiresUserGesture(boolean enabled);

    /**
     * In WebSettings this mode is one of the MIXED_CONTENT_ constants, which decide whether secure
     * pages may load insecure content.
     */
    void setMixedContentMode(int mode);

    void setNetworkAvailable(boolean enabled);

    void setSavePassword(boolean enabled);

    void setSupportZoom(boolean enabled);

    void setTouchEventListener(TouchEventListener listener);

    void setUseWideViewPort(boolean enabled);

    void setUserAgentString(String userAgent);

    void setWebChromeClient(WebChromeClient client);

    void setWebViewClient(WebViewClient client);
}
