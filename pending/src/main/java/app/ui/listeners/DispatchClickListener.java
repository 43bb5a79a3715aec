package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.mtesttools.act.AdSlotDetailActivity;
import com.bytedance.mtesttools.act.AdnDetailActivity;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdDislike;
import com.bytedance.tools.ui.ui.ToolRitDetailActivity;

import app.settings.PreviewButtonClickListener;
import app.settings.SelectBarItem;
import app.tasks.DispatchRunnable;
import app.ui.list.AdnViewHolder;
import app.ui.list.ItemViewHolder;
import app.ui.list.MultiTypeAdapter;
import app.ui.list.SlotViewHolder;

import app.preview.AidItem;
import app.preview.CidItem;
import app.preview.RitItem;

import app.ui.state.AdapterState;

import app.model.AdSlot2;
import app.model.AdSlotInfo;
import app.model.AdnInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener whose action is chosen by {@code type}.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object payload;

    public DispatchClickListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Each type fixes what target and payload must be; a mismatch fails with
        // ClassCastException only when the view is clicked.
        switch (type) {
            case 0:
                ((HostActivity) target).runOnUiThread(new DispatchRunnable(this, 1));
                return;
            case 1:
                ((MediationAdDislike) payload).showDislikeDialog();
                return;
            case 2:
                SlotViewHolder svh = (SlotViewHolder) target;
                // The adapter context must be an Activity, because the detail screen is started
                // for a result.
                Intent intent = new Intent((Activity) svh.adapter.context, AdSlotDetailActivity.class);
                intent.putExtra("water_fall_config", (AdSlot2) payload);
                ((Activity) svh.adapter.context).startActivityForResult(intent, 22);
                return;
            case 3:
                AdnViewHolder avh = (AdnViewHolder) target;
                Intent intent2 = new Intent(avh.adapter.context, AdnDetailActivity.class);
                intent2.putExtra("adn_config", (AdnInfo) payload);
                avh.adapter.context.startActivity(intent2);
                return;
            case 4:
                ItemViewHolder itemViewHolder = (ItemViewHolder) target;
                // 0 is View.VISIBLE and 8 is View.GONE. With the arrow hidden, the click does
                // nothing. Otherwise the arrow's selected state flips and decides whether the
                // details are shown.
                if (itemViewHolder.arrowIcon.getVisibility() == 0) {
                    itemViewHolder.arrowIcon.setSelected(!itemViewHolder.arrowIcon.isSelected());
                    itemViewHolder.detailView.setVisibility(itemViewHolder.arrowIcon.isSelected() ? 0 : 8);
                    // The slot list is rebound only while it is visible.
                    if (itemViewHolder.slotList.getVisibility() == 0) {
                        itemViewHolder.bind((AdSlotInfo) payload);
                    }
                }
                return;
            case 5:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                Intent intent3 = new Intent(multiTypeAdapter.context, ToolRitDetailActivity.class);
                RitItem ritItem = (RitItem) payload;
                // Throws NullPointerException on a null payload before any JSON is built.
                ritItem.getClass();
                JSONObject ritInfo = new JSONObject();
                try {
                    ritInfo.put("ritId", ritItem.ritId);
                    ritInfo.put("imgWidth", ritItem.imgWidth);
                    ritInfo.put("imgHeight", ritItem.imgHeight);
                    ritInfo.put("expressWidth", ritItem.expressWidth);
                    ritInfo.put("expressHeight", ritItem.expressHeight);
                    ritInfo.put("adCount", ritItem.adCount);
                    ritInfo.put("previewAid", ritItem.previewAid);
                    ritInfo.put("previewCid", ritItem.previewCid);
                    ritInfo.put("previewExt", ritItem.previewExt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent3.putExtra("rit_info", ritInfo.toString());
                multiTypeAdapter.context.startActivity(intent3);
                return;
            case 6:
                AdapterState adapterState = (AdapterState) payload;
                // A null entry makes the click a no-op. The index must be within the list, or get
                // throws.
                if (adapterState.items.get(adapterState.index) != null) {
                    AidItem aidItem = (AidItem) adapterState.items.get(adapterState.index);
                    PreviewButtonClickListener previewButtonClickListener = (PreviewButtonClickListener) target;
                    SelectBarItem selectBarItem = previewButtonClickListener.owner;
                    // When a different aid is chosen, the cid and its text are cleared. This stops
                    // a cid picked under the previous aid from staying selected.
                    if (!aidItem.isSame(selectBarItem.selectedAid)) {
                        selectBarItem.selectedAid = (AidItem) adapterState.items.get(adapterState.index);
                        previewButtonClickListener.owner.selectedCid = null;
                        previewButtonClickListener.owner.cidText.setText("");
                    }
                    SelectBarItem selectBarItem2 = previewButtonClickListener.owner;
                    // Label is "name(id)", e.g. name "Demo" and id 12 give "Demo(12)".
                    selectBarItem2.aidText.setText(String.format("%s(%s)", selectBarItem2.selectedAid.name,
                            previewButtonClickListener.owner.selectedAid.id));
                    return;
                }
                return;
            case 7:
                AdapterState adapterState2 = (AdapterState) payload;
                if (adapterState2.items.get(adapterState2.index) != null) {
                    PreviewButtonClickListener previewButtonClickListener2 = (PreviewButtonClickListener) target;
                    // Setting a cid leaves the selected aid untouched.
                    previewButtonClickListener2.owner.selectedCid = (CidItem) adapterState2.items.get(adapterState2.index);
                    TextView textView = previewButtonClickListener2.owner.cidText;
                    Object[] args = new Object[2];
                    args[0] = previewButtonClickListener2.owner.selectedCid.name;
                    args[1] = previewButtonClickListener2.owner.selectedCid.id;
                    textView.setText(String.format("%s(%s)", args));
                    return;
                }
                return;
            default:
                ((Dialog) this.payload).dismiss();
                return;
        }
    }
}
