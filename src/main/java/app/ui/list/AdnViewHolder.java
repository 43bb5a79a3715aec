/*
 * Holds one ad network row's views and the adapter that made the holder. The view fields start
 * null and must be assigned before use, while adapter is fixed at construction.
 */
package app.ui.list;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Child views of one ad network row, kept in the row's tag.
 */
public final class AdnViewHolder {
    public RelativeLayout layout;
    public ImageView icon;
    public TextView nameText;
    public TextView adapterStatusText;
    public TextView sdkStatusText;
    public TextView manifestStatusText;
    public final MultiTypeAdapter adapter;

    public AdnViewHolder(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
