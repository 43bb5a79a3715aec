/*
 * Caches the views of one slot row, filled in by MultiTypeAdapter's default branch, together with
 * the adapter that built it.
 */
package app.ui.list;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SlotViewHolder {
    public RelativeLayout slotLayout;
    public ImageView adnIcon;
    public TextView slotIdText;
    public TextView biddingAdText;
    public TextView loadStatusText;
    public final MultiTypeAdapter adapter;

    public SlotViewHolder(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
