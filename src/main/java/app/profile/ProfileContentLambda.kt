/*
 * Holds a view model and confirm and dismiss callbacks. Invoking it renders ProfileScreen with
 * them.
 */
package app.profile

import androidx.compose.runtime.Composable
import com.renmenix.app.presentation.screens.profile.ProfileViewModel

class ProfileContentLambda(
    private val viewModel: ProfileViewModel,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        ProfileScreen(viewModel, onConfirm, onDismiss)
    }
}
