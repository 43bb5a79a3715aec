/*
 * Builds one labelled text field per pair each time the dialog is shown, recording the fields in
 * inputViews in pair order.
 */
package dialogs;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenix.app.R;

import java.util.ArrayList;

/**
 * Value setting: one labelled field per pair (label, value); inputViews holds the fields in order.
 */
public final class InputSettingDialog extends SettingDialog {
    /**
     * pairs and inputViews must both be set before show, since bindContent reads one and clears
     * the other.
     */
    public ArrayList<Pair<String, String>> pairs;
    public ArrayList inputViews;

    public InputSettingDialog(Context context, int contentLayout) {
        super(context, contentLayout);
    }

    @Override
    protected void bindContent() {
        LinearLayout fields = content.findViewById(R.id.value_fields);
        // Rows and the field list are cleared first, so showing the dialog again rebuilds rather
        // than appends.
        fields.removeAllViews();
        inputViews.clear();
        for (Pair<String, String> pair : pairs) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.layout_value_field, fields, false);
            ((TextView) row.findViewById(R.id.value_label)).setText(pair.first);
            EditText input = row.findViewById(R.id.value_input);
            input.setText(pair.second);
            inputViews.add(input);
            fields.addView(row);
        }
    }
}
