package dialog;

import android.app.Dialog;
import android.content.Context;

import listener.SelectionCallback;

/**
 * 选择对话框
 */
public final class ChoiceDialog extends Dialog {

    /** 回调 */
    public SelectionCallback callback;

    /** 当前选择项 */
    public int choice;

    /**
     * choice stays 0 until a radio choice sets it.
     */
    public ChoiceDialog(Context context) {
        super(context);
    }

}
