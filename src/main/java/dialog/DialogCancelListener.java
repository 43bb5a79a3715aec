/*
 * Click handler for a ChoiceDialog button. It closes the dialog and, depending on the action code
 * fixed at construction, may hand the dialog's current choice to its selection callback.
 */
package dialog;

import android.view.View;

import listener.SelectionCallback;

public final class DialogCancelListener implements View.OnClickListener {
    public final int action;
    public final ChoiceDialog dialog;

    public DialogCancelListener(ChoiceDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Any non-zero action dismisses and then reports choice to a non-null callback.
        // Action 0 only dismisses.
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                break;
            default:
                // Dismissing comes before the callback, and choice is read at click time, after
                // any radio change has set it.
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
