/*
 * Assembles a setting dialog from a shared frame and a given content layout. Subclasses fill their
 * content in bindContent, which show runs after setting the title and before the dialog appears.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.hashing.TaskDispatcher;

import com.renmenix.app.R;

/**
 * Edit dialog of one setting: a title, the content layout given to the constructor, and cancel /
 * confirm buttons. Confirm runs the listener's dispatch(), which saves and dismisses.
 */
public class SettingDialog extends Dialog {
    public String title;
    public TaskDispatcher listener;
    public final View content;
    private final TextView titleView;

    public SettingDialog(Context context, int contentLayout) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_setting, null);
        titleView = root.findViewById(R.id.dialog_title);
        // With attachToRoot true, inflate returns the dialog_content container, not the inflated
        // layout's root, so subclass lookups search inside that container.
        content = LayoutInflater.from(context).inflate(contentLayout, (ViewGroup) root.findViewById(R.id.dialog_content), true);
        root.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        // Confirm does not dismiss by itself, and listener must be set before it is tapped.
        root.findViewById(R.id.dialog_confirm).setOnClickListener(v -> listener.dispatch());
        setContentView(root);
    }

    /**
     * Fills the content from the fields set after construction.
     */
    protected void bindContent() {
    }

    @Override
    public void show() {
        // title is read on every show, so a title set between shows takes effect.
        titleView.setText(title);
        bindContent();
        super.show();
    }
}
