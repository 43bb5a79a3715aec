/*
 * Opens ToolRitDetailActivity with a rit_info extra holding only a ritId, then checks what
 * showChoiceDialog reports through its callback. The dialog opened with 0 is used for orientation
 * and the one opened with 1 for ad type. Confirm passes a number for the checked radio button to
 * the callback, while cancel passes nothing. The collected list ends as 2 for radio_horizontal and
 * 3 for radio_express2.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.RadioGroup;

import com.bytedance.tools.ui.ui.ToolRitDetailActivity;
import com.renmenix.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoiceDialogTest {
    @Test
    public void choiceDialogReturnsTheChosenOrientationOrAdType() {
        ToolRitDetailActivity activity = Robolectric.buildActivity(ToolRitDetailActivity.class,
                new Intent().putExtra("rit_info", "{\"ritId\":\"1\"}")).setup().get();
        List<Integer> chosen = new ArrayList<>();

        ChoiceDialog orientation = activity.showChoiceDialog(0, chosen::add);
        ((RadioGroup) orientation.findViewById(R.id.choice_group)).check(R.id.radio_horizontal);
        orientation.findViewById(R.id.choice_confirm).performClick();
        // Confirm also dismisses the dialog.
        assertFalse(orientation.isShowing());

        ChoiceDialog type = activity.showChoiceDialog(1, chosen::add);
        ((RadioGroup) type.findViewById(R.id.choice_group)).check(R.id.radio_native);
        type.findViewById(R.id.choice_cancel).performClick();
        // A new dialog is opened after the cancel, and only its confirm should add to chosen.
        ChoiceDialog again = activity.showChoiceDialog(1, chosen::add);
        ((RadioGroup) again.findViewById(R.id.choice_group)).check(R.id.radio_express2);
        again.findViewById(R.id.choice_confirm).performClick();

        // the cancelled dialog reports nothing
        assertEquals(List.of(2, 3), chosen);
    }
}
