package dialog;

import android.view.View;

import listener.SelectionCallback;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final ChoiceDialog dialog;

    public DialogButtonListener(ChoiceDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Both branches dismiss. Only a non-zero action also passes choice to callback, and
        // only when callback is set.
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                SelectionCallback callback = this.dialog.callback;
                if (callback != null) {
                    callback.onSelected(this.dialog.choice);
                    break;
                }
                break;
        }
    }
}
