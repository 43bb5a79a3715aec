/*
 * Shows one waterfall slot from the starting intent. The header and network name come from the
 * slot, and a list view gets a callback adapter that is kept in a field for later updates.
 */
package com.bytedance.mtesttools.act;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.renmenix.app.R;

import app.ui.BaseBackActivity;
import app.ui.list.MultiTypeAdapter;
import model.WaterfallSlot;

/**
 * Detail of one waterfall slot (extra water_fall_config): its ids and the list of callbacks the
 * test load has fired (callbackAdapter, filled by setItems and marked by setCallback).
 */
public final class AdSlotDetailActivity extends BaseBackActivity {
    public MultiTypeAdapter callbackAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_slot_detail;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The intent must carry water_fall_config, or slot is null and the next line throws.
        WaterfallSlot slot = (WaterfallSlot) getIntent().getSerializableExtra("water_fall_config");
        showHeader(slot.slotId, true);
        ((TextView) findViewById(R.id.slot_detail_adn)).setText(slot.adnName);
        // Created here, so the field is null until onCreate has run.
        callbackAdapter = new MultiTypeAdapter(this, 1);
        ((ListView) findViewById(R.id.slot_detail_callbacks)).setAdapter(callbackAdapter);
    }
}
