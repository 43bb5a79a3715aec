/*
 * Checks MultiTypeAdapter in three roles inside a plain activity. In the AdnInfo list, a row click
 * starts AdnDetailActivity. In the WaterfallSlot list, a row click starts AdSlotDetailActivity for
 * a result. The third role is that detail screen's own callback list. Each started intent is taken
 * from the ShadowActivity and used to build its target, so the test sees what the extras carry to
 * the next screen. The callback part marks fired items with setCallback, then collapses a fired
 * row by clicking it.
 */
package app.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callback.CallbackResult;
import app.model.CallbackInfo;
import com.bytedance.mtesttools.act.AdSlotDetailActivity;
import com.bytedance.mtesttools.act.AdnDetailActivity;
import com.renmenix.app.R;
import model.WaterfallSlot;
import model.AdnInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeAdapterTest {
    @Test
    public void networkAndSlotListsOpenTheirDetailsAndCallbackListMarksFiredOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Serves only as the parent passed to getView; it is never attached to the window.
        FrameLayout parent = new FrameLayout(activity);
        ShadowActivity shadow = shadowOf(activity);

        AdnInfo adn = new AdnInfo();
        adn.adnName = "gdt";
        adn.displayName = "GDT";
        adn.appId = "1101";
        adn.iconRes = R.drawable.item_select;
        MultiTypeAdapter networks = new MultiTypeAdapter(activity, 0);
        // Wrapped in an ArrayList because List.of returns an immutable list.
        networks.setItems(new ArrayList<>(List.of(adn)));
        // A null convertView makes the adapter inflate a new row.
        View row = networks.getView(0, null, parent);
        assertEquals("GDT", ((TextView) row.findViewById(R.id.adn_name)).getText().toString());
        row.findViewById(R.id.adn_layout).performClick();
        // Robolectric records the intent without launching anything, so the test builds the target
        // activity from it.
        Intent adnIntent = shadow.getNextStartedActivity();
        assertEquals(AdnDetailActivity.class.getName(), adnIntent.getComponent().getClassName());
        AdnDetailActivity adnDetail = Robolectric.buildActivity(AdnDetailActivity.class, adnIntent).setup().get();
        // The appId has to arrive on the detail screen through the intent.
        assertEquals("1101", ((TextView) adnDetail.findViewById(R.id.adn_detail_app_id)).getText().toString());

        WaterfallSlot slot = new WaterfallSlot();
        slot.slotId = "slot-1";
        // The test expects state 1 to be shown as 测试完成.
        slot.testState = 1;
        MultiTypeAdapter slots = new MultiTypeAdapter(activity);
        slots.setItems(new ArrayList<>(List.of(slot)));
        View slotRow = slots.getView(0, null, parent);
        assertEquals("测试完成", ((TextView) slotRow.findViewById(R.id.slot_load_status)).getText().toString());
        slotRow.findViewById(R.id.slot_layout).performClick();
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        // The slot row starts its detail for a result with request code 22.
        assertEquals(22, forResult.requestCode);
        assertEquals(AdSlotDetailActivity.class.getName(), forResult.intent.getComponent().getClassName());
        AdSlotDetailActivity slotDetail = Robolectric.buildActivity(AdSlotDetailActivity.class, forResult.intent).setup().get();
        assertEquals("slot-1", slotDetail.titleView.getText().toString());

        CallbackInfo shown = callback("onAdShow");
        CallbackInfo video = callback("onVideoStart");
        // Reuses the detail screen's own adapter, so its rows use that screen's layout.
        MultiTypeAdapter callbacks = slotDetail.callbackAdapter;
        callbacks.setItems(new ArrayList<>(List.of(shown, video)));
        CallbackResult result = new CallbackResult();
        result.message = "ecpm 12";
        // The first callback fires with a message. The second gets a null result.
        callbacks.setCallback("onAdShow", result);
        callbacks.setCallback("onVideoStart", null);
        View fired = callbacks.getView(0, null, parent);
        assertTrue(shown.triggered);
        // A fired row starts expanded and shows the result's message.
        assertEquals(View.VISIBLE, fired.findViewById(R.id.callback_info_layout).getVisibility());
        assertEquals("ecpm 12", ((TextView) fired.findViewById(R.id.callback_content)).getText().toString());
        // The row whose callback got a null result hides its arrow.
        assertEquals(View.GONE, callbacks.getView(1, null, parent).findViewById(R.id.right_arrow).getVisibility());
        // Clicking the same row view collapses its info and deselects its arrow.
        fired.findViewById(R.id.callback_layout).performClick();
        assertEquals(View.GONE, fired.findViewById(R.id.callback_info_layout).getVisibility());
        assertFalse(fired.findViewById(R.id.right_arrow).isSelected());
    }

    private static CallbackInfo callback(String name) {
        CallbackInfo info = new CallbackInfo();
        info.name = name;
        return info;
    }
}
