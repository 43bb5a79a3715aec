/*
 * Opens a bare activity titled with the adn_name extra and sets no content view.
 */
package com.bytedance.tools.ui.webview;

import android.app.Activity;
import android.os.Bundle;

/**
 * The detail page of one ad network; extra "adn_name" names it.
 */
public final class MediationAdnDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(getIntent().getStringExtra("adn_name"));
    }
}
