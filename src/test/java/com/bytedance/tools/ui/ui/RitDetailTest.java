/*
 * Robolectric tests of the ad-unit list and its detail activity. The list fragment is seeded with
 * two rit ids and hosted through ToolsTabsTest.host; clicking a row starts ToolRitDetailActivity
 * with a JSON rit_info extra. The tests reopen the activity with a previewExt JSON list of aids
 * and their cids added. The detail's radio group holds a typed-id bar at index 0 and a select bar
 * at index 1. pick drives the select bar's pop-up sheet: open it, click a row, confirm. The tests
 * check when the preview button is enabled, which bar is expanded, that an aid must be picked
 * before a cid, and what makes input invalid.
 */
package com.bytedance.tools.ui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.settings.IdInputBar;
import app.settings.SelectBarItem;
import com.renmenix.app.R;
import storage.SettingsSeed;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RitDetailTest {
    /**
     * AID and CID are 16 characters each, the length the detail accepts after trimming. In EXT,
     * the first aid has one cid and the second has none.
     */
    static final String AID = "A000000000000001";
    static final String CID = "C000000000000001";
    static final String EXT = "[{\"aid\":\"" + AID + "\",\"name\":\"Home\",\"cids\":[{\"cid\":\"" + CID
            + "\",\"name\":\"Banner\",\"image_mode\":\"3\"}]},{\"aid\":\"A000000000000002\",\"name\":\"Feed\",\"cids\":[]}]";

    /**
     * Starts the detail straight from a rit_info string without going through the list, and setup
     * brings it to resumed.
     */
    static ToolRitDetailActivity open(String ritInfo) {
        Intent intent = new Intent().putExtra("rit_info", ritInfo);
        return Robolectric.buildActivity(ToolRitDetailActivity.class, intent).setup().get();
    }

    /**
     * Takes the latest dialog, so it must run right after the row click opens the sheet. Idling at
     * the end lets whatever the confirm posted run before the caller asserts.
     */
    static void pick(View row, int position) {
        row.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView list = sheet.findViewById(R.id.preview_dialog_lv);
        // The item click passes a null view and uses position as both the position and the id.
        list.performItemClick(null, position, position);
        sheet.findViewById(R.id.preview_dialog_ensure).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ritListOpensDetailWhereIdsAreEnteredOrPicked() throws Exception {
        SettingsSeed.rit(RuntimeEnvironment.getApplication(), "900000002");
        SettingsSeed.rit(RuntimeEnvironment.getApplication(), "900000001");
        RitListFragment list = new RitListFragment();
        ToolsTabsTest.host(list);
        // The rits are seeded as 900000002 then 900000001, yet row 0 carries 900000001, so the
        // list does not keep insertion order.
        assertEquals(2, list.listView.getAdapter().getCount());
        list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.item_rit_root).performClick();
        Intent started = shadowOf(list.requireActivity()).getNextStartedActivity();
        assertEquals(ToolRitDetailActivity.class.getName(), started.getComponent().getClassName());
        JSONObject info = new JSONObject(started.getStringExtra("rit_info"));
        assertEquals("900000001", info.getString("ritId"));

        // put adds previewExt to the JSON object the list sent, so ritId is kept.
        ToolRitDetailActivity detail = open(info.put("previewExt", EXT).toString());
        assertEquals("900000001", detail.titleView.getText().toString());
        IdInputBar input = (IdInputBar) detail.radioGroup.getChildAt(0);
        SelectBarItem select = (SelectBarItem) detail.radioGroup.getChildAt(1);
        // Preview stays disabled until a bar is chosen. Clicking the input bar enables it.
        assertFalse(detail.previewButton.isEnabled());

        input.performClick();
        assertTrue(detail.previewButton.isEnabled());
        ((EditText) input.findViewById(R.id.rit_detail_et_aid)).setText(AID);
        ((EditText) input.findViewById(R.id.rit_detail_et_cid)).setText(CID);
        assertFalse(input.isInputInvalid());

        // Choosing the select bar expands it and collapses the input bar, so only one bar is open
        // at a time.
        select.performClick();
        assertEquals(View.VISIBLE, select.expandView.getVisibility());
        assertEquals(View.GONE, input.expandView.getVisibility());
        select.cidRow.performClick();
        // Picking a cid before an aid only shows a toast and opens no sheet.
        assertEquals("请先选中aid，再选择cid", ShadowToast.getTextOfLatestToast());
        pick(select.aidRow, 0);
        pick(select.cidRow, 0);
        // A picked row shows as name(id), built from the matching EXT entry.
        assertEquals("Home(" + AID + ")", select.aidText.getText().toString());
        assertEquals("Banner(" + CID + ")", select.cidText.getText().toString());
        assertFalse(select.isInputInvalid());
        assertEquals(CID, select.getConfigModel().cid);
    }

    @Test
    public void pickingAnotherAidDropsTheCidAndIdsMustTrimTo16() {
        ToolRitDetailActivity detail = open("{\"ritId\":\"1\",\"previewExt\":" + JSONObject.quote(EXT) + "}");
        SelectBarItem select = (SelectBarItem) detail.radioGroup.getChildAt(1);
        pick(select.aidRow, 0);
        pick(select.cidRow, 0);
        // Row 1 is Feed, which has no cids. Choosing another aid clears the chosen cid and its
        // text, so the select bar becomes invalid.
        pick(select.aidRow, 1);
        assertNull(select.selectedCid);
        assertEquals("", select.cidText.getText().toString());
        assertTrue(select.isInputInvalid());

        IdInputBar input = (IdInputBar) detail.radioGroup.getChildAt(0);
        ((EditText) input.findViewById(R.id.rit_detail_et_aid)).setText(" " + AID + " ");
        ((EditText) input.findViewById(R.id.rit_detail_et_cid)).setText("C00000000000001");
        // The spaced aid is accepted once trimmed, so only the cid, one character short of 16,
        // makes the input invalid.
        assertTrue(input.isInputInvalid());
        ((EditText) input.findViewById(R.id.rit_detail_et_cid)).setText(CID);
        assertFalse(input.isInputInvalid());
    }
}
