/*
 * Shows an on/off setting as a radio group whose checked button mirrors enabled each time the
 * dialog opens.
 */
package dialogs;

import android.content.Context;
import android.widget.RadioGroup;

import com.renmenix.app.R;

/**
 * On/off setting: the radio button open is checked when enabled, close otherwise.
 */
public final class SwitchSettingDialog extends SettingDialog {
    public boolean enabled;
    public RadioGroup radioGroup;

    public SwitchSettingDialog(Context context, int contentLayout) {
        super(context, contentLayout);
        // Found through content, the container SettingDialog inflated the layout into.
        radioGroup = content.findViewById(R.id.switch_group);
    }

    @Override
    protected void bindContent() {
        radioGroup.check(enabled ? R.id.open : R.id.close);
    }
}
