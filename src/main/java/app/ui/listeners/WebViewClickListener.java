/*
 * Click handler tied to one WebViewActivity. Action 0 delegates to the activity's holder, and any
 * other value opens the system Settings screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;

public final class WebViewClickListener implements View.OnClickListener {
    public final WebViewActivity host;
    public int action;

    public WebViewClickListener(WebViewActivity host) {
        // Defaults to action 0, the holder branch.
        this(host, 0);
    }

    public WebViewClickListener(WebViewActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                host.holder.handleClick();
                break;
            default:
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                // NEW_TASK makes Settings start in a task of its own.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                host.startActivity(intent);
                break;
        }
    }
}
