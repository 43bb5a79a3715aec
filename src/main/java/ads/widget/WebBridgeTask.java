/*
 * Runnable that carries one of many small jobs, chosen by actionType. The untyped owner and target
 * fields are cast to whatever types that job expects. The jobs load and show interstitial,
 * full-screen, banner and splash ads; run a JavaScript bridge call and send back its response; set
 * clients, listeners and layout on proxy or helper web views; post a JSON upload over HTTPS; pass
 * work to dispatchers; and run a chain of queued tasks in batches. Callers must pair each
 * actionType with an owner and target of the types its case casts to, or run() throws
 * ClassCastException.
 */
package ads.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import common.CommonUtils;
import adconfig.AdConfig;
import app.ui.listeners.FragmentViewComponentBuilder;
import coroutine.context.LogTags;
import dispatch.DispatchTask;
import dispatch.Dispatcher;
import jsbridge.JsBridge;
import jsbridge.JsException;
import jsbridge.JsHandler;
import jsbridge.JsInvocation;
import jsbridge.JsResult;
import jsbridge.JsWebBridge;
import json.JsonErrors;
import app.ads.ConfigStore;
import message.DispatchMessage;
import app.hashing.HttpsHelper;
import tasks.DispatchedTask;
import webapi.TouchEventListener;
import webclient.DefaultWebViewClient;
import webclient.WebViewClientWrapper;
import app.webview.BaseWebView;
import app.webview.ProxyWebView;
import app.webview.ViewHelper;

public final class WebBridgeTask implements Runnable {
    public final int actionType;
    /**
     * Receiver of the action, except that type 21 holds the request body here and type 23 holds
     * the message being dispatched.
     */
    public final Object owner;
    /**
     * Argument of the action. It is not final because the default case replaces it with each next
     * task it runs.
     */
    public Object target;

    public WebBridgeTask(int actionType, Object owner, Object target) {
        this.actionType = actionType;
        this.owner = owner;
        this.target = target;
    }

    /**
     * Sets the same fields as the other constructor, with the arguments in another order; both
     * build identical tasks.
     */
    public WebBridgeTask(Object target, Object owner, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            // Types 0, 3 and 5 load an ad and then log an event tagged with this class name
            // against the target context; type 5 loads with the application context instead.
            case 0:
                ((InterstitialAdHolder) this.owner).loadAd((Context) this.target);
                ExecutorUtils.logEvent((Context) this.target, WebBridgeTask.class.getName());
                return;
            case 1: {
                InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder) this.owner;
                // Type 1 shows the held interstitial full screen on the target activity, and does
                // nothing if no interstitial is held.
                Activity activity = (Activity) this.target;
                UnifiedInterstitialAD unifiedInterstitialAD = interstitialAdHolder.interstitialAd;
                if (unifiedInterstitialAD != null) {
                    unifiedInterstitialAD.showFullScreenAD(activity);
                    return;
                }
                return;
            }
            case 2:
                ((ResultDispatcher) this.owner).dispatch((AdConfig) this.target);
                return;
            case 3:
                ((FullScreenAdHolder) this.owner).loadAd((Context) this.target);
                ExecutorUtils.logEvent((Context) this.target, WebBridgeTask.class.getName());
                return;
            case 4: {
                FullScreenAdHolder fullScreenAdHolder = (FullScreenAdHolder) this.owner;
                Activity activity = (Activity) this.target;
                // Unlike type 1, type 4 also checks for a null or finishing activity before
                // showing.
                if (fullScreenAdHolder.interstitialAd == null || activity == null || activity.isFinishing()) {
                    return;
                }
                fullScreenAdHolder.interstitialAd.show(activity);
                return;
            }
            case 5:
                ((BannerAdHolder) this.owner).loadAd(((Context) this.target).getApplicationContext());
                ExecutorUtils.logEvent((Context) this.target, WebBridgeTask.class.getName());
                return;
            case 6: {
                BannerAdHolder bannerAdHolder = (BannerAdHolder) this.owner;
                Activity activity = (Activity) this.target;
                LiteAbstractAD liteAbstractAD = bannerAdHolder.ad;
                if (liteAbstractAD != null) {
                    // For bidding configs, the ad's own eCPM is set back as its bid eCPM just
                    // before it is shown.
                    if (bannerAdHolder.adConfig.isBidding()) {
                        LiteAbstractAD biddingAd = bannerAdHolder.ad;
                        biddingAd.setBidECPM(biddingAd.getECPM());
                    }
                    bannerAdHolder.ad.showAD(activity);
                    return;
                }
                return;
            }
            case 7: {
                SplashAdHolder splashAdHolder = (SplashAdHolder) this.owner;
                ViewGroup viewGroup = (ViewGroup) this.target;
                // Type 7 needs both a splash ad and a container, and clears the container before
                // anything is shown in it.
                if (splashAdHolder.splashAd == null || viewGroup == null) {
                    return;
                }
                viewGroup.removeAllViews();
                Context context = viewGroup.getContext();
                ViewGroup contentView = null;
                // Only an Activity context can supply the content root; with any other context,
                // and with a container that already has a parent, the splash is shown in place.
                if (context instanceof Activity) {
                    contentView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
                    // A detached container is added to the activity content at alpha 0, the splash
                    // is shown in it, then it is removed and its alpha set back to 1, so it ends
                    // detached again.
                    if (viewGroup.getParent() == null) {
                        // Attach the container invisibly so it is laid out while the splash is shown in it
                        if (contentView != null) {
                            viewGroup.setAlpha(0.0f);
                            contentView.addView(viewGroup);
                        }
                        // If the content view is not found, the splash is shown into the container
                        // while it is still detached.
                        splashAdHolder.showInContainer(viewGroup);
                        if (contentView != null) {
                            contentView.removeView(viewGroup);
                            viewGroup.setAlpha(1.0f);
                            return;
                        }
                        return;
                    }
                }
                splashAdHolder.showInContainer(viewGroup);
                return;
            }
            case 8: {
                // Type 8: target is a JSON string that describes one JavaScript call, and owner is
                // the JsBridge that handles it.
                ConfigStore.logDebug("Received call: " + ((String) this.target));
                JsBridge jsBridge = (JsBridge) this.owner;
                // Throws NullPointerException at once if the owner is null.
                jsBridge.getClass();
                JsInvocation jsInvocation = null;
                try {
                    // A parse failure is logged and leaves jsInvocation null, which leads to the
                    // invalid-call branch below, where no response is sent.
                    jsInvocation = JsBridge.parseInvocation(jsBridge, new JSONObject((String) this.target));
                } catch (Exception e) {
                    ConfigStore.logError("Exception thrown while parsing function.", e);
                }
                // Only invocations with code 1 and a non-empty function name and callback id are
                // run; any other parsed invocation gets an error response that carries its own
                // code.
                if (jsInvocation != null && jsInvocation.code == 1 && !TextUtils.isEmpty(jsInvocation.functionName) && !TextUtils.isEmpty(jsInvocation.callbackId)) {
                    // The bridge is cast to JsWebBridge so that the page URL can be read; a null
                    // URL becomes an empty string.
                    JsWebBridge jsWebBridge = (JsWebBridge) jsBridge;
                    String url = jsWebBridge.webView.getUrl();
                    if (url == null) {
                        url = "";
                    }
                    String namespace = jsInvocation.namespace;
                    JsHandler jsHandler;
                    // An empty namespace, or the bridge's default namespace, selects the default
                    // handler; any other namespace is looked up in handlers, and a missing entry
                    // gives null.
                    if (!TextUtils.equals(namespace, jsBridge.defaultNamespace) && !TextUtils.isEmpty(namespace)) {
                        jsHandler = (JsHandler) jsBridge.handlers.get(namespace);
                    } else {
                        jsHandler = jsBridge.defaultHandler;
                    }
                    Exception exc;
                    // An unknown namespace is answered with a JsException of code -4.
                    if (jsHandler == null) {
                        String message = "Received call with unknown namespace, " + jsInvocation;
                        if (ConfigStore.debugLog) {
                            Log.w("JsBridge2", message);
                        }
                        exc = new JsException(-4, "Namespace " + jsInvocation.namespace + " unknown.");
                    } else {
                        // The builder carries the page URL, the bridge host and the chosen handler
                        // into the handler call.
                        FragmentViewComponentBuilder fragmentViewComponentBuilder = new FragmentViewComponentBuilder();
                        fragmentViewComponentBuilder.applicationModule = url;
                        fragmentViewComponentBuilder.activityModule = jsBridge.host;
                        fragmentViewComponentBuilder.fragmentModule = jsHandler;
                        try {
                            JsResult result = jsHandler.handle(jsInvocation, fragmentViewComponentBuilder);
                            String response;
                            // A null result means the function is not registered and is answered
                            // with code -2; a result whose shouldRespond is false makes this task
                            // return without sending anything.
                            if (result == null) {
                                String message = "Received call but not registered, " + jsInvocation;
                                if (ConfigStore.debugLog) {
                                    Log.w("JsBridge2", message);
                                }
                                response = JsonErrors.toJson(new JsException(-2, "Function " + jsInvocation.functionName + " is not registered."));
                            } else {
                                if (!result.shouldRespond) {
                                    return;
                                }
                                response = result.response;
                            }
                            jsBridge.sendResponse(response, jsInvocation);
                            return;
                        } catch (Exception e) {
                            // An exception thrown by the handler is kept and sent back as the
                            // error response after this block.
                            exc = e;
                            String message = "call finished with error, " + jsInvocation;
                            if (ConfigStore.debugLog) {
                                Log.w("JsBridge2", message, exc);
                                Log.w("JsBridge2", "Stacktrace: " + Log.getStackTraceString(exc));
                            }
                        }
                    }
                    // Reached both for an unknown namespace and for a handler exception, and each
                    // is serialized through JsonErrors.
                    jsBridge.sendResponse(JsonErrors.toJson(exc), jsInvocation);
                    return;
                }
                // The invalid call is logged; if parsing failed and jsInvocation is null, nothing
                // is sent back.
                ConfigStore.warn("By pass invalid call: " + jsInvocation);
                if (jsInvocation != null) {
                    jsBridge.sendResponse(JsonErrors.toJson(new JsException(jsInvocation.code, "Failed to parse invocation.")), jsInvocation);
                    return;
                }
                return;
            }
            case 9:
                // Types 9 to 14 pass one setting on to the proxy's inner web view, and do nothing
                // while that view is null.
                if (((ProxyWebView) this.owner).webView != null) {
                    ((ProxyWebView) this.owner).webView.setLayoutAlgorithm((WebSettings.LayoutAlgorithm) this.target);
                    return;
                }
                return;
            case 10:
                if (((ProxyWebView) this.owner).webView != null) {
                    ((ProxyWebView) this.owner).webView.setWebChromeClient((WebChromeClient) this.target);
                    return;
                }
                return;
            case 11:
                if (((ProxyWebView) this.owner).webView != null) {
                    ((ProxyWebView) this.owner).webView.setOnScrollChangeListener((View.OnScrollChangeListener) this.target);
                    return;
                }
                return;
            case 12:
                if (((ProxyWebView) this.owner).webView != null) {
                    ((ProxyWebView) this.owner).webView.setTouchEventListener((TouchEventListener) this.target);
                    return;
                }
                return;
            case 13:
                if (((ProxyWebView) this.owner).webView != null) {
                    ((ProxyWebView) this.owner).webView.setWebViewClient((WebViewClient) this.target);
                    return;
                }
                return;
            case 14:
                if (((ProxyWebView) this.owner).webView != null) {
                    ((ProxyWebView) this.owner).webView.setDownloadListener((DownloadListener) this.target);
                    return;
                }
                return;
            case 15:
                ((BaseWebView) this.owner).getClass();
                // Type 15 runs the target at once when already on the main thread; otherwise it
                // posts the target to CommonUtils.mainHandler().
                if (BaseWebView.isMainThread()) {
                    ((Runnable) this.target).run();
                    return;
                } else {
                    CommonUtils.mainHandler().post((Runnable) this.target);
                    return;
                }
            case 16:
                // Types 16 to 20 store the value on the ViewHelper and then apply it; any
                // Throwable, including a failed cast, is caught and ignored.
                try {
                    ViewHelper viewHelper = (ViewHelper) this.owner;
                    WebViewClient webViewClient = (WebViewClient) this.target;
                    // A null client becomes a DefaultWebViewClient, and an existing wrapper is
                    // first unwrapped to its delegate, so wrappers never nest: passing W(c) yields
                    // a new W(c), not W(W(c)).
                    if (webViewClient == null) {
                        webViewClient = new DefaultWebViewClient();
                    } else if (webViewClient instanceof WebViewClientWrapper) {
                        webViewClient = ((WebViewClientWrapper) webViewClient).delegate;
                    }
                    // The new wrapper is stored on the helper before it is applied, so the helper
                    // keeps the same instance that it applies.
                    viewHelper.webViewClient = new WebViewClientWrapper(webViewClient);
                    ViewHelper.applyWebViewClient(viewHelper, viewHelper.webViewClient);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 17:
                try {
                    ViewHelper viewHelper = (ViewHelper) this.owner;
                    viewHelper.downloadListener = (DownloadListener) this.target;
                    ViewHelper.applyDownloadListener(viewHelper, (DownloadListener) this.target);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 18:
                try {
                    ViewHelper viewHelper = (ViewHelper) this.owner;
                    viewHelper.chromeClient = (WebChromeClient) this.target;
                    ViewHelper.applyChromeClient(viewHelper, (WebChromeClient) this.target);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 19:
                try {
                    ViewHelper viewHelper = (ViewHelper) this.owner;
                    viewHelper.layoutAlgorithm = (WebSettings.LayoutAlgorithm) this.target;
                    // The layout algorithm is set directly on the helper's settings and not
                    // through an apply helper, unlike types 16, 17, 18 and 20.
                    viewHelper.getSettings().setLayoutAlgorithm((WebSettings.LayoutAlgorithm) this.target);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 20:
                try {
                    ViewHelper viewHelper = (ViewHelper) this.owner;
                    viewHelper.scrollListener = (View.OnScrollChangeListener) this.target;
                    ViewHelper.applyScrollListener(viewHelper, (View.OnScrollChangeListener) this.target);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 21: {
                // Posts the JSON body in owner to the URL in target
                String url = (String) this.target;
                String body = (String) this.owner;
                HttpsURLConnection httpsURLConnection = null;
                DataOutputStream dataOutputStream = null;
                // Connection timeout is 10 s and read timeout is 20 s; any exception is only
                // logged, and the connection is disconnected in finally.
                try {
                    httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
                    httpsURLConnection.setRequestMethod("POST");
                    httpsURLConnection.setReadTimeout(20000);
                    httpsURLConnection.setConnectTimeout(10000);
                    httpsURLConnection.setDoOutput(true);
                    httpsURLConnection.setDoInput(true);
                    httpsURLConnection.setUseCaches(false);
                    httpsURLConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    // The socket factory is built from HttpsHelper's SSL config and not from the
                    // platform default.
                    httpsURLConnection.setSSLSocketFactory(HttpsHelper.getSslSocketFactory(HttpsHelper.getSslConfig()));
                    httpsURLConnection.connect();
                    dataOutputStream = new DataOutputStream(httpsURLConnection.getOutputStream());
                    dataOutputStream.write(body.getBytes(StandardCharsets.UTF_8));
                    dataOutputStream.flush();
                    // The stream is closed before the response is read; closeQuietly in finally
                    // covers the paths where an exception skips this close.
                    dataOutputStream.close();
                    int responseCode = httpsURLConnection.getResponseCode();
                    // HttpURLConnection throws here for a status of 400 or above, which ends in
                    // the catch; otherwise the body is read line by line with line breaks dropped,
                    // and only a 200 response is logged.
                    InputStream inputStream = httpsURLConnection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        } else {
                            sb.append(readLine);
                        }
                    }
                    if (responseCode == 200) {
                        Log.d("TT_TOOLS", sb.toString());
                    }
                } catch (Exception e) {
                    Log.e("TT_TOOLS", "upload event error", e);
                } finally {
                    if (httpsURLConnection != null) {
                        httpsURLConnection.disconnect();
                    }
                    CommonUtils.closeQuietly(dataOutputStream);
                }
                return;
            }
            // Types 22 and 23 both call dispatch, but with the roles swapped: in 22 the owner is
            // the Dispatcher, and in 23 the target is.
            case 22:
                ((Dispatcher) this.owner).dispatch((DispatchTask) this.target);
                return;
            case 23:
                ((Dispatcher) this.target).dispatch((DispatchMessage) this.owner);
                return;
            default: {
                // Runs queued tasks; after 16 of them hands the rest back to the dispatcher if it wants that
                DispatchedTask dispatchedTask;
                // runCount counts the tasks run in the current batch; a task that throws is logged
                // and does not stop the chain.
                int runCount = 0;
                do {
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable th) {
                        CommonUtils.logError(LogTags.TAG, th);
                    }
                    dispatchedTask = (DispatchedTask) this.owner;
                    Runnable nextTask = dispatchedTask.nextTask();
                    // When the queue is empty, the loop and this runnable end without dispatching
                    // again.
                    if (nextTask == null) {
                        return;
                    }
                    this.target = nextTask;
                } while (++runCount < 16 || !dispatchedTask.dispatcher.isDispatchNeeded(dispatchedTask));
                dispatchedTask.dispatcher.dispatch(dispatchedTask, this);
                return;
            }
        }
    }
}
