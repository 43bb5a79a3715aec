/*
 * View-holder with one field: a plain settings row's on/off ImageView.
 */
package app.settings.holder;

import android.widget.ImageView;

/**
 * The on/off icon of a plain settings row.
 */
public final class SelectImageHolder {
    public ImageView selectImage;
}
