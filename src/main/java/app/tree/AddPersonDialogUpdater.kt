/*
 * Wraps a single AddPersonDialog call as a composable invoke. It passes name as the anchor name,
 * relation as its title and parentName as its id, and hands over the view model and both callbacks
 * unchanged.
 */
package app.tree

import androidx.compose.runtime.Composable

import com.renmenix.app.presentation.screens.tree.AddPersonDialog

private class AddPersonDialogUpdater(
    private val name: String,
    private val relation: String,
    private val parentName: String,
    private val repository: AddPersonViewModel,
    private val onDismiss: () -> Unit,
    private val onSave: (String, String?, String, Int?, String?, Boolean, Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        AddPersonDialog(
            anchorName = name,
            anchorTitle = relation,
            anchorId = parentName,
            viewModel = repository,
            onDismiss = onDismiss,
            onSave = onSave
        )
    }
}
