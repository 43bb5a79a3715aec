/*
 * View-holder for one ad unit row: its root view and its id text.
 */
package app.settings.holder;

import android.view.View;
import android.widget.TextView;

/**
 * Child views of one ad unit row.
 */
public final class RitHolder {
    public View root;
    public TextView ritIdText;
}
