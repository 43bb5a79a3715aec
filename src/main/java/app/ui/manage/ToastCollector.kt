/*
 * Turns each profile event collected from a flow into a short toast whose text depends on the
 * event type.
 */
package app.ui.manage

import android.content.Context
import android.widget.Toast
import app.profile.RestoreFailedEvent
import app.profile.MemberNameEvent
import app.profile.NotFoundEvent
import app.profile.ProfileEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each profile event as a short toast. Kind 1 is the profile tab.
 */
class ToastCollector(
    private val context: Context,
    private val kind: Int
) : FlowCollector<ProfileEvent> {
    override suspend fun emit(value: ProfileEvent) {
        // The when has no else branch, so adding a new ProfileEvent subtype stops this from
        // compiling until a branch is added.
        val text = when (value) {
            NotFoundEvent -> "没有可撤回的记录"
            is MemberNameEvent -> "已恢复 ${value.name}"
            is RestoreFailedEvent -> value.message
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
