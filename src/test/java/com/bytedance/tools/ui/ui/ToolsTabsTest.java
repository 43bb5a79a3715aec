/*
 * Robolectric tests of the basic-info and SDK-status tabs. host attaches a fragment to a plain
 * FragmentActivity and commits it at once, so the list is built before any assertion;
 * RitDetailTest reuses host for the same reason. Settings are seeded under numeric keys before
 * each fragment is created. Rows are then read either as rendered views or as ConfigItem models.
 * The privacy group's header is clicked to show its children folding and unfolding, with the
 * model's folded flag following.
 */
package com.bytedance.tools.ui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.settings.ConfigSpinnerView;
import com.renmenix.app.R;
import model.ConfigItem;
import storage.SettingsSeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolsTabsTest {
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // android.R.id.content is the activity's own content frame, so no layout file is needed.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void basicInfoAndStatusTabsListTheirRowsAndAGroupFolds() {
        SettingsSeed.setting(RuntimeEnvironment.getApplication(), 10, "imei-1");
        SettingsSeed.setting(RuntimeEnvironment.getApplication(), 13, "oaid-1");
        BaseListFragment info = new BaseListFragment();
        FragmentActivity activity = host(info);
        ListAdapter rows = info.listView.getAdapter();
        assertEquals(10, rows.getCount());
        String[] values = new String[10];
        for (int i = 0; i < 10; i++) {
            values[i] = ((TextView) rows.getView(i, null, info.listView).findViewById(R.id.item_content)).getText().toString();
        }
        // Row 4 shows the device's Android release string.
        assertEquals(android.os.Build.VERSION.RELEASE, values[4]);
        // Rows 2, 6 and 7 hold the app id text and the values seeded under keys 10 and 13, in that
        // order.
        assertEquals("YOUR_APP_ID imei-1 oaid-1", values[2] + " " + values[6] + " " + values[7]);
        // The empty view stays hidden because the list has rows.
        assertEquals(View.GONE, info.rootView.findViewById(android.R.id.empty).getVisibility());

        // Keys 1, 7 and 8 are seeded before SdkStatusFragment is built, so its rows read them at
        // creation.
        SettingsSeed.setting(activity, 1, "1");
        SettingsSeed.setting(activity, 7, "1");
        SettingsSeed.setting(activity, 8, "30.5,114.3");
        SdkStatusFragment status = new SdkStatusFragment();
        host(status);
        ListAdapter statusRows = status.listView.getAdapter();
        // five plain rows, then the live, permission and privacy groups
        assertEquals(8, statusRows.getCount());
        assertEquals("SDK初始化", ((ConfigItem) statusRows.getItem(0)).title);
        // A group view holds its header plus one child per entry, so 1 + 2 means two entries.
        assertEquals(1 + 2, ((ConfigSpinnerView) statusRows.getView(5, null, status.listView)).getChildCount());
        assertEquals(1 + 10, ((ConfigSpinnerView) statusRows.getView(6, null, status.listView)).getChildCount());
        ConfigSpinnerView privacy = (ConfigSpinnerView) statusRows.getView(7, null, status.listView);
        assertEquals(1 + 4, privacy.getChildCount()); // 7, 8, 10, 13
        // Child 1 is the first privacy entry, which is key 7 in the listed order.
        assertEquals("IS_CAN_USE_LOCATION", ((TextView) privacy.getChildAt(1).findViewById(R.id.item_title)).getText().toString());

        // Child 0 is the header. One click hides the entries and sets folded on the row's item; a
        // second click shows them again and clears it.
        privacy.getChildAt(0).performClick();
        assertEquals(View.GONE, privacy.getChildAt(1).getVisibility());
        assertTrue(((ConfigItem) statusRows.getItem(7)).folded);
        privacy.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, privacy.getChildAt(2).getVisibility());
        assertFalse(((ConfigItem) statusRows.getItem(7)).folded);
    }
}
