/*
 * Each call makes and shows a new Toast.LENGTH_SHORT toast on the given context, so repeated
 * messages appear as repeated toasts.
 */
package app.navigation

import android.content.Context
import android.widget.Toast

/**
 * Shows the reward ad's messages (not ready, playback error) as short toasts. Kind 1 is the
 * profile's undo.
 */
class AdEventSink(
    private val context: Context,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
