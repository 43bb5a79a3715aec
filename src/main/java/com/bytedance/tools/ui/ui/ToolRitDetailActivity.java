/*
 * Parses the rit_info extra into a header title, a size line and two radio bars, one for typing
 * ids and one for picking from the parsed previewExt list, both seeded with the current preview
 * aid and cid. Check changes go to RadioCheckListener, which receives this activity. The preview
 * button reads the bar named by checkedBarId, rejects invalid ids with a toast, stores the bar's
 * config in preview and opens the orientation dialog, whose callback writes orientation. A missing
 * or malformed extra falls back to an empty object, so every field reads as empty or zero.
 */
package com.bytedance.tools.ui.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmenix.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.model.CidConfig;
import app.model.IdConfig;
import app.settings.IdInputBar;
import app.settings.RadioBarItem;
import app.settings.SelectBarItem;
import app.ui.BaseBackActivity;
import dialog.ChoiceDialog;
import dialog.DialogButtonListener;
import dialog.DialogCancelListener;
import dialog.RadioCheckListener;
import helpers.ToastUtils;
import listener.SelectionCallback;

/**
 * Preview options of one ad unit (extra rit_info, the JSON built by the ad-unit list): the preview
 * aid and cid are typed in or picked from previewExt, a JSON array of
 * {aid, name, cids: [{cid, name, image_mode}]}. previewButton stays disabled until a bar is checked;
 * checkedBarId is the checked bar's id. The button checks the ids and asks for the orientation.
 */
public final class ToolRitDetailActivity extends BaseBackActivity {
    public View previewButton;
    /**
     * Must hold the id of one of the two bars when the preview button is clicked, because the
     * click looks the bar up by this id and calls methods on it.
     */
    public int checkedBarId;
    public RadioGroup radioGroup;
    public IdConfig preview;
    public int orientation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rit_detail;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        JSONObject info;
        try {
            // Any parse failure, including a missing extra, is caught so the screen still opens
            // with empty values.
            info = new JSONObject(getIntent().getStringExtra("rit_info"));
        } catch (Exception e) {
            info = new JSONObject();
        }
        // optString gives an empty title when ritId is absent.
        showHeader(info.optString("ritId"), true);
        ((TextView) findViewById(R.id.rit_detail_size)).setText(getString(R.string.tools_rit_size,
                info.optInt("imgWidth"), info.optInt("imgHeight"), info.optInt("expressWidth"),
                info.optInt("expressHeight"), info.optInt("adCount")));
        // Both bars start from this same IdConfig, so each shows the current preview aid and cid.
        IdConfig current = new IdConfig(info.optString("previewAid"), info.optString("previewCid"));
        radioGroup = findViewById(R.id.rit_detail_bars);
        IdInputBar inputBar = new IdInputBar(this, radioGroup, current, null);
        inputBar.setTitle(getString(R.string.tools_bar_input));
        SelectBarItem selectBar = new SelectBarItem(this, radioGroup, current, readAids(info.optString("previewExt")));
        selectBar.setTitle(getString(R.string.tools_bar_select));
        for (RadioBarItem bar : new RadioBarItem[]{inputBar, selectBar}) {
            // Each bar gets a fresh unique id because the radio group reports checks by view id
            // and checkBar matches children by it.
            bar.setId(View.generateViewId());
            radioGroup.addView(bar);
        }
        previewButton = findViewById(R.id.rit_detail_preview);
        previewButton.setEnabled(false);
        radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 2));
        previewButton.setOnClickListener(v -> {
            RadioBarItem bar = findViewById(checkedBarId);
            // Invalid ids stop here with a toast; preview and orientation keep their previous
            // values.
            if (bar.isInputInvalid()) {
                ToastUtils.showMessage(this, getString(R.string.tools_invalid_ids));
                return;
            }
            preview = bar.getConfigModel();
            // Kind 0 shows the orientation layout; the callback stores the picked value in
            // orientation.
            showChoiceDialog(0, choice -> orientation = choice);
        });
    }

    /**
     * Expands the bar with the given id and collapses the others.
     */
    public static void checkBar(ToolRitDetailActivity activity, int checkedId) {
        // Every child of radioGroup is cast to RadioBarItem, so the group must hold only bars, as
        // onCreate builds it. With bars of ids 5 and 6 and checkedId 6, bar 5 is set unchecked and
        // bar 6 checked.
        for (int k = 0; k < activity.radioGroup.getChildCount(); k++) {
            View child = activity.radioGroup.getChildAt(k);
            ((RadioBarItem) child).setChecked(child.getId() == checkedId);
        }
    }

    /**
     * Opens the choice dialog: kind 0 asks for the orientation, kind 1 for the ad type.
     */
    public ChoiceDialog showChoiceDialog(int kind, SelectionCallback callback) {
        // Each call builds a new dialog; the callback is stored on it before it is shown, and the
        // group's listener gets the dialog and the same kind that chose the layout.
        ChoiceDialog dialog = new ChoiceDialog(this);
        // Any kind other than 0, not only 1, selects the type layout.
        dialog.setContentView(kind == 0 ? R.layout.dialog_choice_orientation : R.layout.dialog_choice_type);
        dialog.callback = callback;
        ((RadioGroup) dialog.findViewById(R.id.choice_group)).setOnCheckedChangeListener(new RadioCheckListener(dialog, kind));
        dialog.findViewById(R.id.choice_cancel).setOnClickListener(new DialogCancelListener(dialog, 0));
        dialog.findViewById(R.id.choice_confirm).setOnClickListener(new DialogButtonListener(dialog, 1));
        dialog.show();
        return dialog;
    }

    /**
     * Builds one IdConfig per array entry with a null cid, plus its name and cid list; each cids
     * element becomes a CidConfig, absent keys reading as empty strings. For
     * [{"aid":"a1","name":"A","cids":[{"cid":"c1"}]}] the result is one aid a1 named A holding one
     * CidConfig c1 with empty name and image mode.
     */
    private static ArrayList<IdConfig> readAids(String json) {
        ArrayList<IdConfig> aids = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int k = 0; k < array.length(); k++) {
                JSONObject item = array.getJSONObject(k);
                IdConfig aid = new IdConfig(item.optString("aid"), null);
                aid.name = item.optString("name");
                aid.cids = new ArrayList<>();
                JSONArray cids = item.optJSONArray("cids");
                // A missing cids key leaves an empty list rather than null.
                for (int c = 0; cids != null && c < cids.length(); c++) {
                    CidConfig cid = new CidConfig();
                    cid.cid = cids.getJSONObject(c).optString("cid");
                    cid.name = cids.getJSONObject(c).optString("name");
                    cid.imageMode = cids.getJSONObject(c).optString("image_mode");
                    aid.cids.add(cid);
                }
                aids.add(aid);
            }
        } catch (Exception ignored) {
            // no or malformed previewExt: nothing to pick from
        }
        // An exception partway through the array stops parsing but keeps the entries already
        // added, since the list is returned after the catch.
        return aids;
    }
}
