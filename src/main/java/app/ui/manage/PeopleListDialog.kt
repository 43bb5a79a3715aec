/*
 * Shows the member list in a dialog and, once a delete is tapped, a second confirm dialog. The two
 * share one pending state, which the list surface sets and the confirm dialog reads and clears on
 * dismissal.
 */
package app.ui.manage

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import app.model.Person
import app.ui.theme.AppColors

/**
 * The edit-member list: every person, and a delete button on each one but the self member. A tap
 * makes the person pending; its confirmation sends ManageAction.Delperson.
 */
@Composable
fun PeopleListDialog(persons: List<Person>, onDismiss: () -> Unit, onAction: (ManageAction) -> Unit) {
    // Null means no confirmation is open. remember keeps the choice across recompositions only, so
    // it is lost if the composable leaves the tree.
    val pending = remember { mutableStateOf<Person?>(null) }

    Dialog(onDismissRequest = onDismiss) {
        PeopleListDialogSurface(persons, onDismiss, pending)
    }

    pending.value?.let { person ->
        AlertDialog(
            onDismissRequest = { pending.value = null },
            text = { Text("确认删除「${person.displayName()}」？") },
            confirmButton = { DialogContentLambda({ p: Person -> onAction(ManageAction.Delperson(p.id)) }, person, pending, 0)() },
            dismissButton = { DialogButtonContent(3, pending) },
            containerColor = AppColors.dialogBackground
        )
    }
}
