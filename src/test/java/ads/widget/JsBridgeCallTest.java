/*
 * Sends page messages into JsWebBridge as the page's JavaScript would, through the interface
 * registered as JsBridge2, and checks the script it evaluates back on the WebView. The handler
 * registered for tools returns null for any function but echo. It throws JsException with code -7
 * when params has fail, and otherwise answers params as text. The tests check the answer for each
 * case, and for an unknown namespace.
 */
package ads.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import jsbridge.JsException;
import jsbridge.JsResult;
import jsbridge.JsWebBridge;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeCallTest {
    private WebView webView;
    private JsWebBridge bridge;

    @Before
    public void setUp() {
        webView = new WebView(ApplicationProvider.getApplicationContext());
        bridge = new JsWebBridge(webView, "tools-page");
        // Returning null is how this handler leaves a function unregistered; the bridge answers
        // that with code -2.
        bridge.handlers.put("tools", (invocation, context) -> {
            if (!"echo".equals(invocation.functionName)) {
                return null;
            }
            if (invocation.params.has("fail")) {
                throw new JsException(-7, "echo failed");
            }
            return new JsResult(true, invocation.params.toString());
        });
    }

    private String call(String namespace, String function, String params) {
        JsWebBridge page = (JsWebBridge) shadowOf(webView).getJavascriptInterface("JsBridge2");
        page.invokeMethod("{\"type\":\"call\",\"callbackId\":\"c1\",\"namespace\":\"" + namespace
                + "\",\"func\":\"" + function + "\",\"params\":" + params + "}");
        // Idles the main looper so the answer is evaluated before it is read; callbackId c1 ties
        // that answer to this call.
        ShadowLooper.idleMainLooper();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    private static String answer(String params) {
        return "javascript:JsBridge2.onMessage({\"type\":\"callback\",\"callbackId\":\"c1\",\"params\":"
                + params + "})";
    }

    @Test
    public void aCallReachesItsHandlerAndTheAnswerGoesBackToThePage() {
        assertEquals(answer("{\"a\":1}"), call("tools", "echo", "{\"a\":1}"));
    }

    @Test
    public void unknownNamespaceUnregisteredFunctionAndHandlerErrorsAnswerTheirCodes() {
        assertEquals(answer("{\"code\":-4,\"message\":\"Namespace other unknown.\"}"), call("other", "echo", "{}"));
        assertEquals(answer("{\"code\":-2,\"message\":\"Function nope is not registered.\"}"), call("tools", "nope", "{}"));
        assertEquals(answer("{\"code\":-7,\"message\":\"echo failed\"}"), call("tools", "echo", "{\"fail\":1}"));
    }
}
