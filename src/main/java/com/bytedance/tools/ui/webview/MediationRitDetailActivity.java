package com.bytedance.tools.ui.webview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import detail.DetailHost;
import mediation.base.MediationAdapterBase;
import model.WaterfallSlot;

/**
 * The detail page of one waterfall slot (extras "media_id", "mediation_id"): i is the loaded
 * preview ad, j its slot; e_2, f_2, g and h are the hidden containers the preview shows in.
 */
public final class MediationRitDetailActivity extends Activity implements DetailHost {
    public static MediationAdapterBase i;
    public static WaterfallSlot j;
    public FrameLayout e_2;
    public FrameLayout f_2;
    public FrameLayout g;
    public FrameLayout h;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        e_2 = container(root);
        f_2 = container(root);
        g = container(root);
        h = container(root);
        setContentView(root);
    }

    private FrameLayout container(LinearLayout root) {
        FrameLayout container = new FrameLayout(this);
        container.setVisibility(View.GONE);
        root.addView(container);
        return container;
    }
}
