/*
 * Shows one ad network from the starting intent: its display name goes to the header, and its app
 * id and key go to two text views.
 */
package com.bytedance.mtesttools.act;

import android.os.Bundle;
import android.widget.TextView;

import com.renmenix.app.R;

import app.ui.BaseBackActivity;
import model.AdnInfo;

/**
 * Detail of one ad network of the list (extra adn_config): its name, app id and app key.
 */
public final class AdnDetailActivity extends BaseBackActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_adn_detail;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The intent must carry adn_config; without it info is null and the header call throws.
        AdnInfo info = (AdnInfo) getIntent().getSerializableExtra("adn_config");
        showHeader(info.displayName, true);
        ((TextView) findViewById(R.id.adn_detail_app_id)).setText(info.appId);
        ((TextView) findViewById(R.id.adn_detail_app_key)).setText(info.appKey);
    }
}
