/*
 * Shows the given text as a short toast in the given context.
 */
package helpers;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages of the tools' screens.
 */
public final class ToastUtils {
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
