/*
 * Wraps a single WebViewActivity reference in a final field set at construction.
 */
package app.ui.listeners;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;

public final class ActivityHolder {
    public final WebViewActivity activity;

    public ActivityHolder(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }
}
