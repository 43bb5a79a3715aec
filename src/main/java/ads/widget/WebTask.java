/*
 * Runnable that runs one of several web view or ad loading jobs, chosen by kind, with target,
 * value and payload cast to types that depend on kind. Kinds 0 to 2 load an ad through a loader
 * and log an event under this class name. Kinds 3, 4 and 9 add a JavaScript interface or evaluate
 * script. Kinds 5 and 8 fill a one-slot array and wake a waiter on the value lock. Kinds 6 and 7
 * and the default queue a page request, or load or post a URL, on a ViewHelper. Those ViewHelper
 * kinds, like 9, swallow every Throwable, so a wrong cast there fails silently.
 */
package ads.widget;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import app.icons.AdSlotConfig;
import app.webview.BaseWebView;
import app.webview.PageRequest;
import app.webview.ProxyWebView;
import app.webview.ViewHelper;
import webapi.TouchWebView;

public final class WebTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;
    public final Object payload;

    /**
     * Ad-loading constructor: the context goes to value and the slot config to payload, which is
     * what kinds 0 to 2 expect.
     */
    public WebTask(Object target, Context context, AdSlotConfig adSlotConfig, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = context;
        this.payload = adSlotConfig;
    }

    /**
     * General constructor. Its parameter order is target, payload, value, which differs from the
     * field order.
     */
    public WebTask(Object target, Object payload, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                NativeAdLoader loader = (NativeAdLoader) target;
                AdSlotConfig config = (AdSlotConfig) payload;
                Context context = (Context) value;
                loader.loadAd(config, context);
                ExecutorUtils.logEvent(context, WebTask.class.getName());
                return;
            }
            case 1: {
                ExpressAdLoader loader = (ExpressAdLoader) target;
                Context context = (Context) value;
                // Kind 1 passes the application context, not the given one, to both the loader and
                // logEvent.
                Context applicationContext = context.getApplicationContext();
                AdSlotConfig config = (AdSlotConfig) payload;
                loader.loadAd(applicationContext, config);
                ExecutorUtils.logEvent(context.getApplicationContext(), WebTask.class.getName());
                return;
            }
            case 2: {
                AdViewLoader manager = (AdViewLoader) target;
                Context context = (Context) value;
                AdSlotConfig config = (AdSlotConfig) payload;
                manager.loadAd(context, config);
                ExecutorUtils.logEvent(context, WebTask.class.getName());
                return;
            }
            case 3: {
                // Kinds 3 and 4 do nothing while the proxy has no WebView.
                WebView webView = ((ProxyWebView) target).webView;
                if(webView != null) {
                    webView.addJavascriptInterface(payload, ((String) value));
                }
                return;
            }
            case 4: {
                WebView webView = ((ProxyWebView) target).webView;
                if(webView != null) {
                    webView.evaluateJavascript(((String) payload), ((ValueCallback) value));
                }
                return;
            }
            case 5: {
                TouchWebView[] results = ((TouchWebView[]) payload);
                BaseWebView webView = (BaseWebView) target;
                results[0] = webView.resolveDefault();
                // The result is written before the lock is taken and notifyAll is called while
                // holding it, so a waiter on value sees slot 0 set once it holds the lock again.
                synchronized(value) {
                    value.notifyAll();
                    return;
                }
            }
            case 6: {
                try {
                    ViewHelper helper = (ViewHelper) target;

                    // The pending map is created on first use and keyed by the string in value. A
                    // second request with the same key replaces the first one in the map.
                    if(helper.pendingRequests == null) {
                        helper.pendingRequests = new HashMap<>();
                    }

                    PageRequest request = new PageRequest(payload, ((String) value), helper.requestHandler, helper);
                    ViewHelper.addRequest(helper, request, ((String) value));
                    helper.pendingRequests.put(((String) value), request);
                }
                catch(Throwable ignored) {
                }

                return;
            }
            case 7: {
                try {
                    ViewHelper helper = (ViewHelper) target;
                    String url = (String) payload;
                    // prepareLoad runs before each load or post, and the current request's url is
                    // updated only after the load call returns.
                    ViewHelper.prepareLoad(helper, url);
                    ViewHelper.loadUrl(helper, url, ((Map) value));
                    if(helper.currentRequest != null) {
                        helper.currentRequest.url = url;
                    }
                }
                catch(Throwable ignored) {
                }

                return;
            }
            case 8: {
                ((String[]) payload)[0] = ((ViewHelper) target).getSettings().getUserAgentString();
                synchronized(value) {
                    value.notifyAll();
                    return;
                }
            }
            case 9: {
                try {
                    ViewHelper.evaluateJs((ViewHelper) target, ((String) payload), ((ValueCallback) value));
                }
                catch(Throwable ignored) {
                }

                return;
            }
            default: {
                try {
                    ViewHelper helper = (ViewHelper) target;
                    String url = (String) payload;
                    ViewHelper.prepareLoad(helper, url);
                    // The default kind passes value as a byte array to ViewHelper.postUrl, with
                    // the same prepare and url update as kind 7.
                    ViewHelper.postUrl(helper, url, ((byte[]) value));
                    if(helper.currentRequest != null) {
                        helper.currentRequest.url = url;
                    }
                }
                catch(Throwable ignored) {
                }

                return;
            }
        }
    }
}
