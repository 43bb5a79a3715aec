/*
 * Finishes the delegate activity once a permission request resolves, either way. Before finishing
 * it logs the stored message through PermissionLog, and on denial the log also carries the denied
 * permission string.
 */
package app.permission;

import com.lorradex.ln.PermissionLog;
import com.lorradex.ln.PermissionCallback;
import com.bytedance.msdk.api.activity.TTDelegateActivity;

public final class FinishAfterLogCallback extends PermissionCallback {
    public final TTDelegateActivity activity;
    public final String message;

    public FinishAfterLogCallback(TTDelegateActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onGranted() {
        PermissionLog.i(message);
        activity.finish();
    }

    @Override
    public final void onDenied(String denied) {
        PermissionLog.i(message, denied);
        activity.finish();
    }
}
