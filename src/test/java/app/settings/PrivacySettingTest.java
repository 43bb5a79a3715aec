/*
 * Drives the privacy group of SdkStatusFragment and then checks what the ad SDK's custom
 * controller answers. privacyGroup hosts the fragment in a bare FragmentActivity and takes the
 * last row of its list as the privacy group. Each test seeds the settings table through
 * SettingsSeed first, because the rows and the controller both read from that table. Rows are
 * clickable only while key 19 holds "1". A confirmed switch dialog writes its new value back into
 * the group's model.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListAdapter;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.tools.ToolsProvider;
import com.bytedance.tools.ui.ui.SdkStatusFragment;
import com.renmenix.app.R;
import dialogs.SwitchSettingDialog;
import model.ConfigItem;
import storage.SettingsSeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacySettingTest {
    static ConfigSpinnerView privacyGroup() {
        SdkStatusFragment status = new SdkStatusFragment();
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its list view exists before the
        // adapter is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, status).commitNow();
        ListAdapter rows = status.listView.getAdapter();
        // The privacy group is the adapter's last row; a null convertView makes the adapter build
        // a fresh view.
        return (ConfigSpinnerView) rows.getView(rows.getCount() - 1, null, status.listView);
    }

    @Test
    public void privacySwitchIsEditedInItsDialogAndTheSdkThenAnswersFromTheTable() {
        Application app = RuntimeEnvironment.getApplication();
        ToolsProvider.context = app;
        SettingsSeed.setting(app, 19, "1");
        SettingsSeed.setting(app, 7, "0");
        SettingsSeed.setting(app, 13, "oaid-1");
        ConfigSpinnerView privacy = privacyGroup();
        // The view's child 1 is the row whose value the model keeps as child 0, as checked below.
        View locationRow = privacy.getChildAt(1);
        locationRow.performClick();
        SwitchSettingDialog dialog = (SwitchSettingDialog) ShadowDialog.getLatestDialog();
        // The dialog opens on the row's stored state, which is close.
        assertEquals(R.id.close, dialog.radioGroup.getCheckedRadioButtonId());
        dialog.radioGroup.check(R.id.open);
        // Confirming must both dismiss the dialog and store "1" in the group's model.
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", ((ConfigItem) privacy.model.children.get(0)).value);

        // The controller is read only after the edit, so its answers come from the settings as
        // they now stand.
        TTCustomController controller = TTAdSdk.getAdConfig().getCustomController();
        assertEquals("oaid-1", controller.getDevOaid());
        assertFalse(controller.isCanUseWifiState());
        assertFalse(controller.isCanUsePermissionRecordAudio());
    }

    @Test
    public void privacyRowsAreReadOnlyUnlessKey19IsOn() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsSeed.setting(app, 7, "1");
        // With only key 7 seeded the row gets no click listener; after key 19 is set to "1", a
        // freshly built group has one.
        assertFalse(privacyGroup().getChildAt(1).hasOnClickListeners());
        SettingsSeed.setting(app, 19, "1");
        assertTrue(privacyGroup().getChildAt(1).hasOnClickListeners());
    }

    @Test
    public void locationSettingGivesTheControllerItsCoordinates() {
        Application app = RuntimeEnvironment.getApplication();
        ToolsProvider.context = app;
        // The value is stored as "latitude,longitude" text.
        SettingsSeed.setting(app, 8, "30.5,114.3");
        AdCustomController controller = new AdCustomController();
        // A delta of 0 demands that the text parses to exactly 30.5 and 114.3.
        assertEquals(30.5, controller.getTTLocation().getLatitude(), 0);
        assertEquals(114.3, controller.getTTLocation().getLongitude(), 0);
    }
}
