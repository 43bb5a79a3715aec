/*
 * A WebView subclass that holds the login page's state: a name-keyed action table, a pending
 * prompt result, the holder of the hosting activity and the call context for the result callback.
 * closePage finishes the hosting activity only once activityHolder has been set, and resetPage
 * reloads the current page.
 */
package oauthweb;

import android.content.Context;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import app.ui.listeners.ActivityHolder;
import callbacks.OauthCallContext;

/**
 * The Baidu OAuth login page: its action table, the activity it sets the title of, and the
 * holder of the login result callback.
 */
public class OauthWebView extends WebView {
    public static int logCode;

    public final Map<String, ActionEntry> actions = new HashMap<>();
    public JsPromptResult pendingPrompt;
    public ActivityHolder activityHolder;
    public OauthCallContext callContext;

    public OauthWebView(Context context) {
        super(context);
    }

    /**
     * Ends the activity showing the page, if there is one.
     */
    public void closePage() {
        if (activityHolder != null) {
            activityHolder.activity.finish();
        }
    }

    public void resetPage() {
        reload();
    }
}
