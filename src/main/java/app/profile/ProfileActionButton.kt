/*
 * Renders a text button labelled by ProfileConfirmLabels.content. Each tap runs an ActionLambda of
 * kind 6 that is built from the profile view model and the dialog state.
 */
package app.profile

import app.di.ActionLambda
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.renmenix.app.presentation.screens.profile.ProfileViewModel

class ProfileActionButton(
    private val viewModel: ProfileViewModel,
    private val dialogState: MutableState<Any?>
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = ActionLambda(6, viewModel, dialogState),
            content = ProfileConfirmLabels.content
        )
    }
}
