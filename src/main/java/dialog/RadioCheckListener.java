package dialog;

import android.widget.RadioGroup;

import com.bytedance.tools.ui.ui.ToolRitDetailActivity;
import com.renmenix.app.R;

/**
 * kind selects how target is cast. A kind that does not match the target's type throws
 * ClassCastException.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    // 0: orientation group, 1: ad type group, otherwise the rit detail activity
    public final int kind;

    public final Object target;

    public RadioCheckListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (this.kind) {
            case 0:
                // Any other id leaves choice unchanged.
                if (checkedId == R.id.radio_vertical) {
                    ((ChoiceDialog) this.target).choice = 1;
                } else if (checkedId == R.id.radio_horizontal) {
                    ((ChoiceDialog) this.target).choice = 2;
                }
                return;
            case 1:
                // Here the choice is the ad type: native 2, express1 1, express2 3.
                if (checkedId == R.id.radio_native) {
                    ((ChoiceDialog) this.target).choice = 2;
                } else if (checkedId == R.id.radio_express1) {
                    ((ChoiceDialog) this.target).choice = 1;
                } else if (checkedId == R.id.radio_express2) {
                    ((ChoiceDialog) this.target).choice = 3;
                }
                return;
            default:
                // RadioGroup reports -1 when cleared, so previewButton stays disabled until an item
                // is checked.
                if (checkedId == -1) {
                    ((ToolRitDetailActivity) this.target).previewButton.setEnabled(false);
                } else {
                    ToolRitDetailActivity activity = (ToolRitDetailActivity) this.target;
                    activity.previewButton.setEnabled(true);
                    activity.checkedBarId = checkedId;
                    ToolRitDetailActivity.checkBar(activity, checkedId);
                }
                return;
        }
    }
}
