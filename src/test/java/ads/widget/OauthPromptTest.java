/*
 * Exercises OauthBridge.onJsPrompt, where the page sends a JSON message naming an action and its
 * params. has_action confirms the prompt with "1" or "0", depending on whether page.actions holds
 * the named action. A message that is not JSON, or whose params include prompt_on_cancel, cancels
 * the prompt. auth_result finishes the activity with RESULT_OK and a JSON extra built from the
 * callback's tokens and state.
 */
package ads.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import androidx.test.core.app.ApplicationProvider;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJsResult;

import app.ui.listeners.FragmentViewComponentBuilder;
import callbacks.OauthCallContext;
import oauthweb.ActionEntry;
import oauthweb.OauthBridge;
import oauthweb.OauthWebView;

@RunWith(RobolectricTestRunner.class)
public class OauthPromptTest {
    private OauthWebView page;
    private OauthBridge bridge;
    /**
     * A one-element array lets the lambda in prompt store the confirmed result; null means the
     * prompt was never confirmed.
     */
    private final Boolean[] confirmed = new Boolean[1];

    @Before
    public void setUp() {
        page = new OauthWebView(ApplicationProvider.getApplicationContext());
        // Both actions are registered, so has_action finds auth_result, while missing is absent.
        page.actions.put("has_action", new ActionEntry(5, page));
        page.actions.put("auth_result", new ActionEntry(4, page));
        bridge = new OauthBridge(page);
    }

    private JsPromptResult prompt(String message) {
        // Reset before each prompt so that one prompt's confirmation cannot pass for the next.
        confirmed[0] = null;
        JsPromptResult result = new JsPromptResult(r -> confirmed[0] = r.getResult());
        bridge.onJsPrompt(page, "https://example.test/oauth", message, "", result);
        return result;
    }

    private static boolean wasCancelled(JsPromptResult result) {
        // The cancel is read from the Robolectric shadow of the result.
        return ((ShadowJsResult) Shadow.extract(result)).wasCancelled();
    }

    @Test
    public void aPromptRunsItsActionAndIsConfirmedWithTheResult() {
        JsPromptResult result = prompt("{\"action\":{\"name\":\"has_action\",\"params\":[\"auth_result\"]},\"callback\":{\"name\":\"cb\"}}");
        assertEquals(Boolean.TRUE, confirmed[0]);
        assertEquals("1", result.getStringResult());

        result = prompt("{\"action\":{\"name\":\"has_action\",\"params\":[\"missing\"]}}");
        assertEquals("0", result.getStringResult());
    }

    @Test
    public void anUnparsableMessageOrPromptOnCancelCancelsThePrompt() {
        assertTrue(wasCancelled(prompt("not json")));
        assertTrue(wasCancelled(prompt("{\"action\":{\"name\":\"has_action\",\"params\":[\"auth_result\",\"x\",\"prompt_on_cancel\"]}}")));
        assertEquals(null, confirmed[0]);
    }

    @Test
    public void theAuthorizationResultFinishesTheActivityWithTokensAndState() throws Exception {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        FragmentViewComponentBuilder context = new FragmentViewComponentBuilder();
        context.component = activity;
        context.applicationModule = "https://example.test/redirect";
        // The builder carries the activity, the redirect address and the scope; the result JSON
        // reports the scope back as basic.
        context.fragmentModule = "basic";
        page.callContext = new OauthCallContext();
        page.callContext.builder = context;

        String callback = "{\"access_token\":\"t1\",\"openid\":\"o1\",\"expires_in\":\"3600\",\"authorization_code\":\"c1\",\"state\":\"s1\"}";
        // The callback JSON is quoted so that it travels as a single string param inside the
        // message.
        prompt("{\"action\":{\"name\":\"auth_result\",\"params\":[" + JSONObject.quote(callback) + "]}}");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject result = new JSONObject(shadowOf(activity).getResultIntent().getStringExtra("extra_oauth_result_json"));
        assertEquals("t1", result.getString("accessToken"));
        assertEquals("basic", result.getString("scope"));
        assertEquals("c1", result.getString("code"));
        assertEquals("s1", result.getString("state"));
        // showLogin comes back as "0" even though the callback has no such field.
        assertEquals("0", result.getString("showLogin"));
    }
}
