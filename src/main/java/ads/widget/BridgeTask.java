/*
 * Runnable that carries four untyped arguments and a kind selector, so one class can post several
 * unrelated jobs. Kind 0 loads an ad through ResultDispatcher. Kind 1 parses a JavaScript prompt
 * message into a TaskDispatcher request, runs the matching registered ActionEntry on the
 * OauthWebView, then confirms or cancels the JsPromptResult. Kind 2 resolves a TouchWebView into a
 * one-slot array and wakes threads waiting on the payload lock. Every other kind forwards to
 * ViewHelper.loadData. The type of each Object field depends on kind, so callers must pass values
 * that match the casts in the chosen branch.
 */
package ads.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JsPromptResult;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adconfig.AdConfig;
import adload.AdLoader;
import app.hashing.TaskDispatcher;
import app.ui.listeners.ActivityHolder;
import app.ui.listeners.FragmentViewComponentBuilder;
import app.webview.BaseWebView;
import app.webview.ViewHelper;
import callbacks.OauthCallContext;
import logging.LogUtils;
import oauthweb.ActionCallback;
import oauthweb.ActionEntry;
import oauthweb.OauthBridge;
import oauthweb.OauthWebView;
import util.WorkerPool;
import webapi.TouchWebView;

public final class BridgeTask implements Runnable {
    /**
     * Selects the branch in run() and so decides how owner, value, extra and payload are cast.
     */
    public final int kind;
    public final Object owner;
    public final Object value;
    public final Object extra;
    public final Object payload;

    public BridgeTask(Object owner, Object value, Object extra, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((ResultDispatcher) owner).load((Context) value, (AdLoader) extra, (AdConfig) payload);
                return;
            }
            case 1: {
                // Parses the JS prompt message: {"action":{"name":..,"params":[..]},"callback":{"name":..}}
                String message = (String) value;
                // Stays null when the message is empty or is not valid JSON, and a null request
                // leads straight to cancel() on the prompt.
                TaskDispatcher request;
                if (!TextUtils.isEmpty(message)) {
                    try {
                        JSONObject json = new JSONObject(message);
                        // The params loop below appends to secondary without a check, so after
                        // this constructor secondary must hold a List.
                        request = new TaskDispatcher(2);
                        JSONObject action = json.optJSONObject("action");
                        if (action != null) {
                            // An action object without a name gives an empty string here, so no
                            // action runs, but the prompt is still confirmed below.
                            request.primary = action.optString("name");
                            JSONArray params = action.optJSONArray("params");
                            if (params != null) {
                                // Each param is stored as a string, because optString converts
                                // non-string JSON values; for example, 5 becomes "5".
                                for (int i = 0; i < params.length(); i++) {
                                    ((List) request.secondary).add(params.optString(i));
                                }
                            }
                        }

                        JSONObject callback = json.optJSONObject("callback");
                        if (callback != null) {
                            request.config = callback.optString("name");
                        }
                    } catch (JSONException e) {
                        // A malformed message is logged and then handled like an empty one, which
                        // means the prompt is cancelled.
                        LogUtils.logException(e);
                        request = null;
                    }
                } else {
                    request = null;
                }

                Object prompt = extra;
                if (request != null) {
                    String name = (String) request.primary;
                    // For this name the prompt is parked in the web view's pendingPrompt, and the
                    // confirm step below skips this name, so the prompt stays open instead of
                    // being answered here.
                    if ("oauth_sso_hash".equals(name)) {
                        ((OauthBridge) owner).webView.pendingPrompt = (JsPromptResult) prompt;
                    }

                    Object results = payload;
                    if (!TextUtils.isEmpty(name)) {
                        OauthBridge bridge = (OauthBridge) owner;
                        // Only names registered in the web view's action map run. Unknown names
                        // skip to the answer step, which confirms with whatever slot 0 of payload
                        // already holds.
                        if (bridge.webView.actions.get(name) != null) {
                            // payload is a one-slot String array shared with the caller. The
                            // action's response is written into slot 0, and that slot is also the
                            // value passed to confirm().
                            String[] resultHolder = (String[]) results;
                            ActionEntry entry = (ActionEntry) bridge.webView.actions.get(name);
                            int type = entry.type;
                            String showLoginFlag = "1";
                            OauthWebView webView = entry.webView;
                            String response;
                            // The switch is on the registered entry's type, not on the action
                            // name, so different names can reach the same handler.
                            switch (type) {
                                case 0: {
                                    // Requires at least one param, which becomes the title text.
                                    // The title is set only when an activity holder is attached.
                                    String title = (String) ((List) request.secondary).get(0);
                                    ActivityHolder holder = webView.activityHolder;
                                    if (holder != null) {
                                        holder.activity.titleView.setText(title);
                                    }

                                    response = null;
                                    break;
                                }
                                case 1: {
                                    // Goes back in the web view history when that is possible, and
                                    // closes the page otherwise.
                                    if (webView.canGoBack()) {
                                        webView.goBack();
                                        response = null;
                                        break;
                                    }
                                    webView.closePage();
                                    response = null;
                                    break;
                                }
                                case 2: {
                                    // Types 2 and 3 both hand an ActionCallback for this entry to
                                    // a new WorkerPool(5). They differ only in the flag, 0 or 1,
                                    // and neither returns a response.
                                    new WorkerPool(5).execute(new ActionCallback(entry, 0));
                                    response = null;
                                    break;
                                }
                                case 3: {
                                    new WorkerPool(5).execute(new ActionCallback(entry, 1));
                                    response = null;
                                    break;
                                }
                                case 4: {
                                    LogUtils.logInfo("k", "user has clicked Authorized login");
                                    // The first param is a JSON string from the page. It becomes
                                    // the activity result, and the activity then finishes. Nothing
                                    // happens when no call context is attached.
                                    OauthCallContext adapterInfo = webView.callContext;
                                    if (adapterInfo != null) {
                                        FragmentViewComponentBuilder builder = (FragmentViewComponentBuilder) adapterInfo.builder;
                                        Object[] logArgs = new Object[1];
                                        String url = (String) ((List) request.secondary).get(0);
                                        logArgs[0] = "the url of BdOauthWebCallback is " + url;
                                        LogUtils.logInfo("WebViewActivity", logArgs);
                                        Intent intent = new Intent();
                                        try {
                                            JSONObject callbackJson = new JSONObject(url);
                                            int errNo = callbackJson.optInt("errNo");
                                            // errNo -301 finishes with RESULT_CANCELED and code
                                            // -205 from WebViewActivity.d. optInt yields 0 when
                                            // errNo is absent, so a missing errNo goes to the
                                            // success path.
                                            if (errNo == -301) {
                                                WebViewActivity activity = (WebViewActivity) builder.component;
                                                activity.setResult(Activity.RESULT_CANCELED, WebViewActivity.d(activity, -205));
                                                ((WebViewActivity) builder.component).finish();
                                                response = null;
                                                break;
                                            }

                                            // For 80103 or 80104 the activity is left open. The
                                            // request is sent again through the activity's c.d,
                                            // using a fixed parameter map plus the redirect URI
                                            // taken from builder.applicationModule.
                                            if (errNo == 80103 || errNo == 80104) {
                                                LogUtils.logInfo("WebViewActivity", "oauth_sso_hash is old, just need generate a new value");
                                                HashMap params = new HashMap<>();
                                                params.put("client", "android");
                                                params.put("clientfrom", "native");
                                                params.put("suppcheck", "1");
                                                params.put("oauth_redirect_uri", (String) builder.applicationModule);
                                                params.put("getauthorizationcode", "1");
                                                ((WebViewActivity) builder.component).c.d((String) builder.activityModule, params);
                                                response = null;
                                                break;
                                            }

                                            // The success path copies the snake_case fields of the
                                            // page JSON into camelCase keys. scope is taken from
                                            // builder.fragmentModule, not from the page.
                                            JSONObject result = new JSONObject();
                                            result.put("accessToken", callbackJson.optString("access_token"));
                                            result.put("openid", callbackJson.optString("openid"));
                                            result.put("expiresIn", callbackJson.optString("expires_in"));
                                            result.put("scope", (String) builder.fragmentModule);
                                            result.put("code", callbackJson.optString("authorization_code"));
                                            // showLogin is "1" when the activity's e flag is set
                                            // and "0" otherwise.
                                            result.put("showLogin", !((WebViewActivity) builder.component).e ? "0" : showLoginFlag);
                                            result.put("state", callbackJson.optString("state"));
                                            intent.putExtra("extra_oauth_result_json", result.toString());
                                            ((WebViewActivity) builder.component).setResult(Activity.RESULT_OK, intent);
                                        } catch (JSONException e) {
                                            // A JSON error in the page data ends with
                                            // RESULT_CANCELED and code -201. The finish() call
                                            // after the try block runs for both this path and the
                                            // success path.
                                            LogUtils.logException(e);
                                            WebViewActivity activity = (WebViewActivity) builder.component;
                                            activity.setResult(Activity.RESULT_CANCELED, WebViewActivity.d(activity, -201));
                                        }

                                        ((WebViewActivity) builder.component).finish();
                                    }

                                    response = null;
                                    break;
                                }
                                case 5: {
                                    String key = (String) ((List) request.secondary).get(0);
                                    // This is the one type that returns data: "1" when the first
                                    // param names a registered action, else "0".
                                    response = webView.actions.containsKey(key) ? "1" : "0";
                                    break;
                                }
                                case 6: {
                                    webView.closePage();
                                    response = null;
                                    break;
                                }
                                default: {
                                    // Every unlisted type resets the page.
                                    webView.resetPage();
                                    response = null;
                                    break;
                                }
                            }

                            // Slot 0 is overwritten even with null, so for every type except 5 the
                            // prompt is confirmed with null.
                            resultHolder[0] = response;
                        }
                    }

                    // The prompt is cancelled instead of confirmed only when a third param equals
                    // prompt_on_cancel. For example, params ["a","b","prompt_on_cancel"] lead to
                    // cancel() after the action has already run.
                    if (((List) request.secondary).size() <= 2 || !"prompt_on_cancel".equals(((List) request.secondary).get(2))) {
                        if (!"oauth_sso_hash".equals(name)) {
                            ((JsPromptResult) prompt).confirm(((String[]) results)[0]);
                        }
                        return;
                    }
                }

                ((JsPromptResult) prompt).cancel();
                return;
            }
            case 2: {
                // The lookup result goes into slot 0 of value before notifyAll is called on the
                // payload lock, so a waiter sees it after it wakes and takes the lock again.
                TouchWebView[] results = (TouchWebView[]) value;
                BaseWebView webView = (BaseWebView) owner;
                String name = (String) extra;
                results[0] = webView.resolve(name);
                synchronized (payload) {
                    payload.notifyAll();
                }
                return;
            }
            // Any other kind goes to ViewHelper.loadData. Every Throwable is swallowed,
            // including a bad cast.
            default: {
                try {
                    ViewHelper.loadData((ViewHelper) owner, (String) value, (String) extra, (String) payload);
                } catch (Throwable ignored) {
                }

                return;
            }
        }
    }
}
