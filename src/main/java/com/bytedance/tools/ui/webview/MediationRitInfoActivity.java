/*
 * Fills the screen with a WebView, wraps it in a JsWebBridge, and publishes an InfoPage for this
 * activity in the shared holder for the activity's lifetime.
 */
package com.bytedance.tools.ui.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import jsbridge.JsBridge;
import jsbridge.JsWebBridge;
import util.OpenInfoPage;
import util.InfoPage;

/**
 * The info page of one mediation ad unit (extra "mediation_id"). While open it is held in
 * OpenInfoPage.infoHolder, so preview callbacks report test states to its page through jsBridge.
 */
public final class MediationRitInfoActivity extends Activity {
    public JsBridge jsBridge;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WebView webView = new WebView(this);
        setContentView(webView);
        jsBridge = new JsWebBridge(webView, this);
        // Set after the bridge exists, so anything reaching this page through the holder finds
        // jsBridge ready.
        OpenInfoPage.infoHolder.value = new InfoPage(this);
    }

    @Override
    protected void onDestroy() {
        // Cleared before the superclass teardown. The holder keeps one page: the latest onCreate
        // sets it, and any instance's onDestroy clears it.
        OpenInfoPage.infoHolder.value = null;
        super.onDestroy();
    }
}
