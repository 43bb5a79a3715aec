/*
 * Handles the result of a permission request for a delegate activity. Both outcomes log under the
 * tag "TMe", post a NoOpRunnable to the main thread and then finish the activity. Denial also logs
 * the denied permission string.
 */
package app.permission;

import com.lorradex.bms.MainThread;
import com.lorradex.bms.LogUtil;
import com.lorradex.ln.PermissionCallback;
import com.bytedance.msdk.api.activity.TTDelegateActivity;

public final class PermissionResultCallback extends PermissionCallback {
    public final TTDelegateActivity activity;

    public PermissionResultCallback(TTDelegateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        LogUtil.i("TMe", "-------=----- onGranted");
        MainThread.post(new NoOpRunnable());
        activity.finish();
    }

    @Override
    public final void onDenied(String denied) {
        LogUtil.i("TMe", "-------=----- onDenied: " + denied);
        "android.permission.READ_PHONE_STATE".equals(denied);
        // The post is queued before finish, so the empty task runs on the main thread after this
        // callback returns.
        MainThread.post(new NoOpRunnable());
        activity.finish();
    }
}
