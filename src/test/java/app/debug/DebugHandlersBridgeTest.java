/*
 * Wires DebugRequestHandler and PreviewDataHandler into a FunctionTable under the tools namespace
 * of a JsWebBridge, and calls them as the page would. clearSubRit removes a rit id's entry from
 * the tools_pre_view_name preferences, or answers 10000 without an id. preview without params
 * answers 10000 at once. With params it fetches from ArraysUtil.previewUrl, stores the reply under
 * the rit id and answers success, or it answers the server's status and body on an error. Those
 * network answers come later, so awaitAnswer polls for them.
 */
package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ads.ConfigStore;
import common.ArraysUtil;
import jsbridge.FunctionTable;
import jsbridge.JsWebBridge;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class DebugHandlersBridgeTest {

    @Before
    public void freshProcess() {
        // The handlers cache the preview preferences of the first context they see.
        ConfigStore.prefs = null;
    }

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
        // commit writes synchronously, so the entry is stored before the handler reads it.
        prefs.edit().putString("r1", "{\"sub_rit_id\":\"s1\"}").commit();
        WebView webView = new WebView(context);
        JsWebBridge bridge = new JsWebBridge(webView, "tools-page");
        FunctionTable table = new FunctionTable(bridge);
        table.functions.put("clearSubRit", new DebugRequestHandler(context, 5));
        table.functions.put("preview", new PreviewDataHandler(context, 0));
        bridge.handlers.put("tools", table);

        assertEquals(answer("{\"code\":1,\"msg\":\"success\"}"),
                call(webView, "clearSubRit", "{\"rit_id\":\"r1\",\"sub_rit_id\":\"s1\"}"));
        // Idled once more before the preference check, so any main-looper work left by the call
        // has run.
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.contains("r1"));
        assertEquals(answer("{\"code\":10000,\"msg\":\"ritId is null\"}"), call(webView, "clearSubRit", "{}"));
        // A DataHandler answers through respond(): without params at once.
        assertEquals(answer("{\"code\":10000,\"msg\":\"params is null\"}"), call(webView, "preview", null));
    }

    @Test
    public void aPreviewRequestSavesTheServersConfigOrAnswersItsErrorCode() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        WebView webView = new WebView(context);
        JsWebBridge bridge = new JsWebBridge(webView, "tools-page");
        FunctionTable table = new FunctionTable(bridge);
        table.functions.put("preview", new PreviewDataHandler(context, 0));
        bridge.handlers.put("tools", table);
        String params = "{\"rit_id\":\"r2\",\"sub_rit_id\":\"s2\",\"sub_adtype_csj\":\"1\","
                + "\"image_mode\":\"3\",\"preview_extra\":\"x\"}";
        try (MockWebServer server = new MockWebServer()) {
            // Responses are served in order: the first preview call gets the ads body, and the
            // second gets status 500 with body busy.
            server.enqueue(new MockResponse().setBody("{\"data\":{\"ads\":[]}}"));
            server.enqueue(new MockResponse().setResponseCode(500).setBody("busy"));
            server.start();
            // Points the preview request at the mock server; the path check below shows that the
            // sub rit id is sent as rit_id.
            ArraysUtil.previewUrl = server.url("/preview").toString();

            assertEquals(answer("{\"code\":1,\"msg\":\"success\"}"), awaitAnswer(webView, params));
            assertTrue(server.takeRequest().getPath().startsWith("/preview?rit_id=s2"));
            assertTrue(context.getSharedPreferences("tools_pre_view_name", Context.MODE_PRIVATE)
                    .getString("r2", "").contains("\"sub_rit_id\":\"s2\""));
            assertEquals(answer("{\"code\":500,\"msg\":\"busy\"}"), awaitAnswer(webView, params));
        }
    }

    private static String awaitAnswer(WebView webView, String params) throws InterruptedException {
        String before = call(webView, "preview", params);
        // Polls up to 100 times, 50 ms apart (about five seconds), idling the main looper each
        // time, until the last evaluated script is no longer the object the synchronous call left.
        // If nothing arrives, it returns that same script.
        for (int i = 0; i < 100 && before == shadowOf(webView).getLastEvaluatedJavascript(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf(webView).getLastEvaluatedJavascript();
    }
}
