package jsbridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import ads.widget.WebBridgeTask;
import threading.MainHandler;

/**
 * JsBridge2 over a WebView: the page calls JsBridge2.invokeMethod(message), the call is dispatched
 * on the main thread, and the answer is evaluated as JsBridge2._handleMessageFromApp(answer).
 */
public final class JsWebBridge extends JsBridge {
    public final WebView webView;

    public JsWebBridge(WebView webView, Object host) {
        this.webView = webView;
        this.host = host;
        webView.addJavascriptInterface(this, "JsBridge2");
    }

    @JavascriptInterface
    public void invokeMethod(String message) {
        MainHandler.get().post(new WebBridgeTask(8, this, message));
    }

    /**
     * {"__msg_type": "callback", "__callback_id": id, "__params": json} to the page.
     */
    @Override
    public void sendResponse(String json, JsInvocation invocation) {
        String message = "{\"__msg_type\":\"callback\",\"__callback_id\":" + JSONObject.quote(invocation.callbackId)
                + ",\"__params\":" + json + "}";
        webView.evaluateJavascript("javascript:JsBridge2._handleMessageFromApp(" + message + ")", null);
    }

    /**
     * {"__msg_type": "event", "__event_id": event, "__params": data} to the page.
     */
    @Override
    public void notifyJs(Object data, String event) {
        String message = "{\"__msg_type\":\"event\",\"__event_id\":" + JSONObject.quote(event)
                + ",\"__params\":" + (data == null ? "{}" : data.toString()) + "}";
        webView.evaluateJavascript("javascript:JsBridge2._handleMessageFromApp(" + message + ")", null);
    }
}
