package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import jsbridge.FunctionTable;
import jsbridge.JsWebBridge;

@RunWith(RobolectricTestRunner.class)
public class DebugHandlersBridgeTest {

    private static String call(WebView webView, String function, String params) {
        JsWebBridge page = (JsWebBridge) shadowOf(webView).getJavascriptInterface("JsBridge2");
        page.invokeMethod("{\"type\":\"call\",\"callbackId\":\"c1\",\"namespace\":\"tools\",\"func\":\""
                + function + "\"" + (params == null ? "" : ",\"params\":" + params) + "}");
        ShadowLooper.idleMainLooper();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    private static String answer(String params) {
        return "javascript:JsBridge2.onMessage({\"type\":\"callback\",\"callbackId\":\"c1\",\"params\":"
                + params + "})";
    }

    @Test
    public void pageCallsReachTheDebugHandlersAndTheyAnswer() {
        Context context = ApplicationProvider.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("tools_pre_view_name", Context.MODE_PRIVATE);
        prefs.edit().putString("r1", "{\"sub_rit_id\":\"s1\"}").commit();
        WebView webView = new WebView(context);
        JsWebBridge bridge = new JsWebBridge(webView, "tools-page");
        FunctionTable table = new FunctionTable(bridge);
        table.functions.put("clearSubRit", new DebugRequestHandler(context, 5));
        table.functions.put("preview", new PreviewDataHandler(context, 0));
        bridge.handlers.put("tools", table);

        assertEquals(answer("{\"code\":1,\"msg\":\"success\"}"),
                call(webView, "clearSubRit", "{\"rit_id\":\"r1\",\"sub_rit_id\":\"s1\"}"));
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.contains("r1"));
        assertEquals(answer("{\"code\":10000,\"msg\":\"ritId is null\"}"), call(webView, "clearSubRit", "{}"));
        // A DataHandler answers through respond(): without params at once.
        assertEquals(answer("{\"code\":10000,\"msg\":\"params is null\"}"), call(webView, "preview", null));
    }
}
