/*
 * A radio-bar entry where the aid and cid are chosen from configured lists rather than typed.
 * Setup preselects the aid and cid that match the existing config and shows them as "name(id)".
 * Tapping a row opens a bottom dialog through PreviewButtonClickListener and showPreviewDialog.
 * The selections then drive validation, the config built for the caller and the image mode.
 * Validation follows the same rule as IdInputBar: both ids must be exactly 16 characters after
 * trimming.
 */
package app.settings;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmenix.app.R;

import app.adapter.PreviewAdapter;
import app.model.CidConfig;
import app.model.IdConfig;
import app.ui.listeners.DispatchClickListener;

import java.util.ArrayList;

public final class SelectBarItem extends RadioBarItem {
    public TextView aidText;
    public TextView cidText;
    public View aidRow;
    public View cidRow;
    /**
     * Null until an aid is matched or chosen; the cid dialog needs it to find the cid list to
     * show.
     */
    public IdConfig selectedAid;
    public CidConfig selectedCid;

    public SelectBarItem(Context context, RadioGroup radioGroup, IdConfig idConfig, ArrayList arrayList) {
        super(context, radioGroup, idConfig, arrayList);
    }

    public final void setupView(RadioGroup radioGroup, IdConfig idConfig, ArrayList arrayList) {
        super.setupView(radioGroup, idConfig, arrayList);
        View.inflate(getContext(), R.layout.layout_rit_preview_select, this.expandView);
        this.aidRow = findViewById(R.id.rit_detail_select_aid);
        this.cidRow = findViewById(R.id.rit_detail_select_cid);
        this.aidText = findViewById(R.id.rit_detail_select_aid_et);
        this.cidText = findViewById(R.id.rit_detail_select_cid_et);
        // Preselection is skipped when there are no items, leaving both selections null.
        if (this.items != null && this.items.size() != 0) {
            outer:
            for (int j = 0; j < this.items.size(); j++) {
                // An aid that matches is selected and displayed straight away, even if its cid is
                // never found.
                if (((IdConfig) this.items.get(j)).matches(this.configModel)) {
                    this.selectedAid = (IdConfig) this.items.get(j);
                    this.aidText.setText(String.format("%s(%s)", new Object[]{this.selectedAid.name, this.selectedAid.aid}));
                    // When the aid has cids but none equals the config's cid, the search
                    // continues. A later matching aid then replaces this selection. The outer
                    // break ends the search only once both the aid and the cid match.
                    if (!(this.selectedAid.cids == null || this.selectedAid.cids.size() == 0)) {
                        for (int k = 0; k < this.selectedAid.cids.size(); k++) {
                            if (((CidConfig) this.selectedAid.cids.get(k)).cid.equals(this.configModel.cid)) {
                                this.selectedCid = (CidConfig) this.selectedAid.cids.get(k);
                                this.cidText.setText(String.format("%s(%s)", new Object[]{this.selectedCid.name, this.selectedCid.cid}));
                                break outer;
                            }
                        }
                        // no matching cid: keep looking at the remaining aids
                        continue;
                    }
                    // An aid with no cids ends the search right here, with only the aid selected.
                    break;
                }
            }
        }
        // Both dialogs are built from the same list the preselection searched.
        this.aidRow.setOnClickListener(new PreviewButtonClickListener(this, arrayList, 0));
        this.cidRow.setOnClickListener(new PreviewButtonClickListener(this, arrayList, 1));
    }

    public final boolean isInputInvalid() {
        String aid;
        String cid;
        if (this.selectedAid != null) {
            aid = this.selectedAid.aid;
        } else {
            aid = "";
        }
        if (this.selectedCid != null) {
            cid = this.selectedCid.cid;
        } else {
            cid = "";
        }
        // A missing selection counts as "", so it fails; for example, an aid chosen without a cid
        // is invalid.
        return TextUtils.isEmpty(aid) || TextUtils.isEmpty(cid) || TextUtils.getTrimmedLength(aid) != 16 || TextUtils.getTrimmedLength(cid) != 16;
    }

    public IdConfig getConfigModel() {
        String aid;
        String cid;
        if (this.selectedAid != null) {
            aid = this.selectedAid.aid;
        } else {
            aid = "";
        }
        if (this.selectedCid != null) {
            cid = this.selectedCid.cid;
        } else {
            cid = "";
        }
        // Unlike IdInputBar, this builds a fresh config each call and leaves configModel
        // unchanged.
        return new IdConfig(aid, cid);
    }

    public final String getImageMode() {
        // The image mode comes from the selected cid, or is "" when no cid is selected.
        return this.selectedCid != null ? this.selectedCid.imageMode : "";
    }

    /**
     * Builds a full-width bottom dialog around a list. The item listener records the selection in
     * the adapter. Cancel goes through a DispatchClickListener with code 8, and confirm runs the
     * given dispatcher before dismissing the dialog (DetailClickListener mode 1).
     */
    public static void showPreviewDialog(SelectBarItem selectBarItem, PreviewAdapter previewAdapter, PreviewItemClickListener itemClickListener, DispatchClickListener dispatchClickListener) {
        Dialog dialog = new Dialog(selectBarItem.getContext(), R.style.BottomDialog);
        View inflate = LayoutInflater.from(selectBarItem.getContext()).inflate(R.layout.layout_rit_priview_dialog, null);
        ListView listView = (ListView) inflate.findViewById(R.id.preview_dialog_lv);
        listView.setAdapter(previewAdapter);
        listView.setOnItemClickListener(itemClickListener);
        inflate.findViewById(R.id.preview_dialog_cancel).setOnClickListener(new DispatchClickListener(8, selectBarItem, dialog));
        inflate.findViewById(R.id.preview_dialog_ensure).setOnClickListener(new DetailClickListener(selectBarItem, dispatchClickListener, dialog, 1));
        dialog.setContentView(inflate);
        // The params are read only after setContentView, because a view inflated with a null root
        // has none until the window attaches it. Setting the width to the screen width makes the
        // sheet span the display.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = selectBarItem.getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        // Gravity.BOTTOM anchors the dialog as a bottom sheet.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
    }
}
