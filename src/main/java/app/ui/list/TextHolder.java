/*
 * Holds one TextView reference for a list row.
 */
package app.ui.list;

import android.widget.TextView;

public final class TextHolder {
    public TextView textView;
}
