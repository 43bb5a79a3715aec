/*
 * Builds a vertical layout of four hidden frame containers in a fixed order, splash, banner, feed
 * and draw, and keeps each in a field so preview code can fill one and make it visible. previewAd
 * and previewSlot are static, so they are shared by all instances and outlive the activity.
 */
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
 * The detail page of one waterfall slot (extras "media_id", "mediation_id"): previewAd is the
 * loaded preview ad, previewSlot its slot; the four hidden containers are where a splash, banner,
 * feed or draw preview shows.
 */
public final class MediationRitDetailActivity extends Activity implements DetailHost {
    /**
     * Static, so it stays set after this activity finishes until something reassigns it.
     */
    public static MediationAdapterBase previewAd;
    public static WaterfallSlot previewSlot;
    public FrameLayout splashContainer;
    public FrameLayout bannerContainer;
    public FrameLayout feedContainer;
    public FrameLayout drawContainer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        splashContainer = container(root);
        bannerContainer = container(root);
        feedContainer = container(root);
        drawContainer = container(root);
        setContentView(root);
    }

    /**
     * Creates a GONE container and appends it to root, so the order of calls decides the on-screen
     * stacking.
     */
    private FrameLayout container(LinearLayout root) {
        FrameLayout container = new FrameLayout(this);
        container.setVisibility(View.GONE);
        root.addView(container);
        return container;
    }
}
