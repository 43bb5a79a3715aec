/*
 * Holds the arguments for one of two dialog calls and makes that call again when invoked. Before
 * passing the stored items and callback to the chosen dialog, it casts them back to that dialog's
 * parameter types.
 */
package app.ui.manage

import androidx.compose.runtime.Composable
import app.model.Person

class ListContentLambda(
    val items: List<Any>,
    val onDismiss: () -> Unit,
    val onSelect: Function1<*, *>,
    val changed: Int,
    val kind: Int
) {
    /**
     * Kind 0 restarts SelectAnchorDialog, and any other value PeopleListDialog.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // These casts are unchecked. A callback with the wrong parameter type fails only when the
        // dialog calls it, not here.
        when (kind) {
            0 -> SelectAnchorDialog(
                items as List<Person>,
                onDismiss,
                onSelect as (String) -> Unit
            )
            else -> PeopleListDialog(
                items as List<Person>,
                onDismiss,
                onSelect as (ManageAction) -> Unit
            )
        }
    }
}
