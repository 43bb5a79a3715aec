/*
 * Holds one callback row's views and fills its content text from a CallbackInfo.
 */
package app.ui.list;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.CallbackInfo;

/**
 * Child views of one callback row, kept in the row's tag.
 */
public final class CallbackViewHolder {
    public LinearLayout layout;
    public TextView nameText;
    public ImageView arrowImage;
    public RelativeLayout infoLayout;
    public TextView contentText;

    /**
     * Shows what the fired callback reported.
     */
    public void bindInfo(CallbackInfo info) {
        // A null result shows an empty text; info and contentText must both be non-null.
        contentText.setText(info.result != null ? info.result.message : "");
    }
}
