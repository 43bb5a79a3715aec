/*
 * A foldable list that shows one row per child of a ConfigItem. Each row carries a selected or
 * unselected mark and opens an edit dialog when tapped. The caller must set the model and context
 * fields before populateItems runs, because the constructor sets neither. Fold changes are written
 * back into the model, so the state survives with it.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.tools.ui.view.FoldSpinnerView;
import com.renmenix.app.R;

import model.ConfigItem;

public final class ConfigSpinnerView extends FoldSpinnerView {
    public static final int DEFAULT_TYPE;
    public ConfigItem model;
    public Context context;

    static {
        DEFAULT_TYPE = 0;
    }

    public ConfigSpinnerView(Context context) {
        super(context);
    }

    /**
     * Inflates a row for every child in order and appends it to this view. Fold handling is
     * applied only after all rows exist.
     */
    public final void populateItems() {
        for (int m = 0; m < this.model.children.size(); m++) {
            final ConfigItem item = (ConfigItem) this.model.children.get(m);
            final View view = LayoutInflater.from(this.context).inflate(R.layout.layout_text_item_image, this, false);
            ((TextView) view.findViewById(R.id.item_title)).setText(item.title);
            // The mark comes from the stored value (see isItemSelected), not from any live state.
            if (isItemSelected(item)) {
                ((ImageView) view.findViewById(R.id.tt_item_select_img)).setImageResource(R.drawable.item_select);
            } else {
                ((ImageView) view.findViewById(R.id.tt_item_select_img)).setImageResource(R.drawable.item_unselect);
            }
            if (item.enabled) {
                // Mode 0 makes the listener open the detail dialog for this item.
                view.setOnClickListener(new DetailClickListener(this, item, view, 0));
            } else {
                // Disabled items get no listener, so tapping them does nothing.
                view.setOnClickListener(null);
            }
            addView(view);
        }
        applyFold();
    }

    @Override
    public final void onFoldChanged(boolean isChecked) {
        this.model.folded = isChecked;
    }

    /**
     * Type 0 counts as selected only for the value "1". Type 1 counts as selected if any
     * comma-separated part is non-empty and is not "null": "null,null" gives false, ",114.3" gives
     * true. Any other type, or a null value, gives false.
     */
    public static boolean isItemSelected(ConfigItem model) {
        int type = model.type;
        if (type == 0) {
            return "1".equals(model.value);
        } else if (type == 1) {
            String value = model.value;
            String[] parts = value != null ? value.split(",") : null;
            if (parts != null && parts.length != 0) {
                int length = parts.length;
                int i = 0;
                while (i < length) {
                    String s = parts[i];
                    if (!"null".equals(s) && !TextUtils.isEmpty(s)) {
                        return true;
                    }
                    i++;
                }
            }
        }
        return false;
    }
}
