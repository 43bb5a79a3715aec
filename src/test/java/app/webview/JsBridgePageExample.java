/*
 * A Robolectric run drives a ProxyWebView subclass end to end. loadUrl only takes effect once the
 * main looper is idled; after that the inner WebView exists, and its shadow exposes both the
 * loaded URL and the object registered as JsBridge2. A handler is put into a bridge's handlers map
 * under a namespace. Calls arrive as JSON strings through invokeMethod, and the looper is idled
 * after each one so the reply can be read from the shadow as the last evaluated script.
 */
package app.webview;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import jsbridge.JsResult;
import jsbridge.JsWebBridge;

/**
 * Example: a page in a ProxyWebView talks to the app through JsBridge2. It loads the page, sends
 * one call to a registered handler and one to an unknown namespace, and prints the answers.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgePageExample {
    static final class PageView extends ProxyWebView {
        PageView(Context context) {
            super(context, null);
        }
    }

    @Test
    public void run() {
        PageView page = new PageView(ApplicationProvider.getApplicationContext());
        page.setJavaScriptEnabled(true);
        page.loadUrl("https://example.test/tools.html");
        ShadowLooper.idleMainLooper();
        ShadowWebView inner = shadowOf(page.webView);
        System.out.println("loaded: " + inner.getLastLoadedUrl());

        JsWebBridge bridge = new JsWebBridge(page.webView, "example");
        bridge.handlers.put("app", (call, context) ->
                new JsResult(true, "{\"greeting\":\"hello " + call.params.optString("name") + "\"}"));

        // The page side is whatever object was added to the inner view under JsBridge2. Calling
        // invokeMethod on it plays the part of page script.
        JsWebBridge fromPage = (JsWebBridge) inner.getJavascriptInterface("JsBridge2");
        fromPage.invokeMethod("{\"type\":\"call\",\"callbackId\":\"1\",\"namespace\":\"app\",\"func\":\"greet\",\"params\":{\"name\":\"page\"}}");
        // Idling lets any work the call posted run before the last evaluated script is read.
        ShadowLooper.idleMainLooper();
        System.out.println("answer 1: " + inner.getLastEvaluatedJavascript());

        // No handler is registered for namespace nowhere, so this reply, under callbackId 2, shows
        // how an unknown namespace is answered.
        fromPage.invokeMethod("{\"type\":\"call\",\"callbackId\":\"2\",\"namespace\":\"nowhere\",\"func\":\"greet\",\"params\":{}}");
        ShadowLooper.idleMainLooper();
        System.out.println("answer 2: " + inner.getLastEvaluatedJavascript());
    }
}
