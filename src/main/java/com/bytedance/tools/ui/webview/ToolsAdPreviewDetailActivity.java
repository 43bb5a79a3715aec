/*
 * Opens a bare activity whose title is the rit_id extra, with no content view.
 */
package com.bytedance.tools.ui.webview;

import android.app.Activity;
import android.os.Bundle;

/**
 * The preview page of one ad unit; extras "rit_id" and "useMediation" (its source).
 */
public final class ToolsAdPreviewDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(getIntent().getStringExtra("rit_id"));
    }
}
