/*
 * One View.OnClickListener class serves several screens. The constructor fixes an integer type and
 * two untyped objects, and onClick casts target and payload to whatever that type expects. Types
 * 2, 3 and 5 open a detail activity with the clicked item as an extra, 4 expands or collapses a
 * callback row, and 6 and 7 copy the selected preview entry into the owning select bar. Any type
 * outside 0–7 dismisses payload as a Dialog. If type and objects do not match, the cast throws
 * ClassCastException at click time, not at construction.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bytedance.mtesttools.act.AdSlotDetailActivity;
import com.bytedance.mtesttools.act.AdnDetailActivity;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdDislike;
import com.bytedance.tools.ui.ui.ToolRitDetailActivity;

import app.settings.PreviewButtonClickListener;
import app.settings.SelectBarItem;
import ads.widget.ToolsTask;
import app.ui.list.AdnViewHolder;
import app.ui.list.CallbackViewHolder;
import app.ui.list.MultiTypeAdapter;
import app.ui.list.SlotViewHolder;

import app.model.IdConfig;
import app.model.CidConfig;
import model.RitItem;

import app.adapter.PreviewAdapter;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;

import model.WaterfallSlot;
import app.model.CallbackInfo;
import model.AdnInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener whose action is chosen by {@code type}.
 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 have their own branch; any other value falls to default.
     */
    public final int type;
    /**
     * Which of target and payload is read, and as which class, depends on type. The default branch
     * reads payload only.
     */
    public final Object target;
    public final Object payload;

    public DispatchClickListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Hands this listener to ToolsTask with mode 1 and runs it on the activity's UI
            // thread.
            case 0:
                ((WebViewActivity) target).runOnUiThread(new ToolsTask(this, 1));
                return;
            // Only payload is read here; target may be anything.
            case 1:
                ((MediationAdDislike) payload).showDislikeDialog();
                return;
            // The adapter context is cast to Activity because startActivityForResult needs one.
            // That Activity receives request code 22 in its onActivityResult.
            case 2:
                SlotViewHolder svh = (SlotViewHolder) target;
                Intent intent = new Intent((Activity) svh.adapter.context, AdSlotDetailActivity.class);
                intent.putExtra("water_fall_config", (WaterfallSlot) payload);
                ((Activity) svh.adapter.context).startActivityForResult(intent, 22);
                return;
            case 3:
                AdnViewHolder avh = (AdnViewHolder) target;
                // Unlike case 2, no result is requested.
                Intent intent2 = new Intent(avh.adapter.context, AdnDetailActivity.class);
                intent2.putExtra("adn_config", (AdnInfo) payload);
                avh.adapter.context.startActivity(intent2);
                return;
            case 4:
                CallbackViewHolder itemViewHolder = (CallbackViewHolder) target;
                // With the arrow hidden, the click does nothing. Otherwise the arrow's selected
                // state flips and decides whether the details are shown.
                if (itemViewHolder.arrowImage.getVisibility() == View.VISIBLE) {
                    itemViewHolder.arrowImage.setSelected(!itemViewHolder.arrowImage.isSelected());
                    itemViewHolder.infoLayout.setVisibility(itemViewHolder.arrowImage.isSelected() ? View.VISIBLE : View.GONE);
                    if (itemViewHolder.infoLayout.getVisibility() == View.VISIBLE) {
                        itemViewHolder.bindInfo((CallbackInfo) payload);
                    }
                }
                return;
            case 5:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                Intent intent3 = new Intent(multiTypeAdapter.context, ToolRitDetailActivity.class);
                RitItem ritItem = (RitItem) payload;
                // getClass() throws NullPointerException on a null payload before any JSON is
                // built.
                ritItem.getClass();
                // The item's fields are flattened into one JSON string under rit_info, so the
                // detail screen gets text, not the object.
                JSONObject ritInfo = new JSONObject();
                try {
                    ritInfo.put("ritId", ritItem.rit);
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
                // Reads the adapter's current selection. A null entry makes the click do nothing.
                PreviewAdapter adapterState = (PreviewAdapter) payload;
                if (adapterState.items.get(adapterState.selected) != null) {
                    IdConfig aidItem = (IdConfig) adapterState.items.get(adapterState.selected);
                    PreviewButtonClickListener previewButtonClickListener = (PreviewButtonClickListener) target;
                    SelectBarItem selectBarItem = previewButtonClickListener.owner;
                    // Choosing a different aid clears the chosen cid and its text, so no cid stays
                    // paired with the new aid. Choosing the same aid keeps both.
                    if (!aidItem.matches(selectBarItem.selectedAid)) {
                        selectBarItem.selectedAid = (IdConfig) adapterState.items.get(adapterState.selected);
                        previewButtonClickListener.owner.selectedCid = null;
                        previewButtonClickListener.owner.cidText.setText("");
                    }
                    SelectBarItem selectBarItem2 = previewButtonClickListener.owner;
                    // The label is rebuilt even when the aid is unchanged, in the form name(aid),
                    // for example Demo(123).
                    selectBarItem2.aidText.setText(String.format("%s(%s)", selectBarItem2.selectedAid.name,
                            previewButtonClickListener.owner.selectedAid.aid));
                    return;
                }
                return;
            case 7:
                // Same selection lookup as case 6, but for a cid. It is stored without comparison
                // and shown as name(cid).
                PreviewAdapter adapterState2 = (PreviewAdapter) payload;
                if (adapterState2.items.get(adapterState2.selected) != null) {
                    PreviewButtonClickListener previewButtonClickListener2 = (PreviewButtonClickListener) target;
                    previewButtonClickListener2.owner.selectedCid = (CidConfig) adapterState2.items.get(adapterState2.selected);
                    previewButtonClickListener2.owner.cidText.setText(String.format("%s(%s)",
                            previewButtonClickListener2.owner.selectedCid.name, previewButtonClickListener2.owner.selectedCid.cid));
                    return;
                }
                return;
            // Every other type, negatives included, ends here and treats payload as a Dialog.
            default:
                ((Dialog) this.payload).dismiss();
                return;
        }
    }
}
