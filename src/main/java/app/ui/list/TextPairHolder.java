/*
 * Caches the title and subtitle views of a viewType 2 row.
 */
package app.ui.list;

import android.widget.TextView;

public final class TextPairHolder {
    public TextView titleView;
    public TextView subtitleView;
}
