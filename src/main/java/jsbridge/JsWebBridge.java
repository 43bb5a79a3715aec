/*
 * Registers itself on the WebView, queues each incoming page message for the main thread, and
 * writes answers and events back as script.
 */
package jsbridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import ads.widget.WebBridgeTask;
import threading.MainHandler;

/**
 * JsBridge2 over a WebView: the page calls JsBridge2.invokeMethod(message), the call is dispatched
 * on the main thread, and the answer is evaluated as JsBridge2.onMessage(answer).
 */
public final class JsWebBridge extends JsBridge {
    public final WebView webView;

    public JsWebBridge(WebView webView, Object host) {
        this.webView = webView;
        this.host = host;
        // Only @JavascriptInterface methods are callable from the page's JsBridge2 object.
        webView.addJavascriptInterface(this, "JsBridge2");
    }

    @JavascriptInterface
    public void invokeMethod(String message) {
        // The WebView calls this on a background thread, so the message is posted to the main
        // thread.
        MainHandler.get().post(new WebBridgeTask(8, this, message));
    }

    /**
     * {"type": "callback", "callbackId": id, "params": json} to the page.
     */
    @Override
    public void sendResponse(String json, JsInvocation invocation) {
        // callbackId is quoted as a JSON string, but json is inserted as is and must already be
        // valid JSON; "{}" with id 7 gives {"type":"callback","callbackId":"7","params":{}}.
        String message = "{\"type\":\"callback\",\"callbackId\":" + JSONObject.quote(invocation.callbackId)
                + ",\"params\":" + json + "}";
        webView.evaluateJavascript("javascript:JsBridge2.onMessage(" + message + ")", null);
    }

    /**
     * {"type": "event", "event": event, "params": data} to the page.
     */
    @Override
    public void notifyJs(Object data, String event) {
        // Null data is sent as {}; other data uses toString, which must yield JSON.
        String message = "{\"type\":\"event\",\"event\":" + JSONObject.quote(event)
                + ",\"params\":" + (data == null ? "{}" : data.toString()) + "}";
        webView.evaluateJavascript("javascript:JsBridge2.onMessage(" + message + ")", null);
    }
}
