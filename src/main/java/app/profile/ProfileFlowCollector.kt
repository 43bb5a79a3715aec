/*
 * Sends every event from the view model's eventFlow to a ToastCollector built with the context.
 */
package app.profile

import android.content.Context
import app.ui.manage.ToastCollector
import com.renmenix.app.presentation.screens.profile.ProfileViewModel

class ProfileFlowCollector(
    private val viewModel: ProfileViewModel,
    private val context: Context
) {
    suspend fun run() {
        // Flow.collect suspends, so run returns only when the flow completes or the calling
        // coroutine is cancelled.
        viewModel.eventFlow.collect(ToastCollector(context, 1))
    }
}
