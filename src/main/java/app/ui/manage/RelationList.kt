/*
 * Lists relations in a dialog and confirms each delete in a second dialog. Both read the same
 * id-to-name map, and the pending relation passes from a row's button to the confirm dialog.
 */
package app.ui.manage

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import app.model.Person
import app.model.Relation2
import app.ui.theme.AppColors

/**
 * The relation list: one "A 的 type 是 B" row per relation, names looked up in persons. A row's
 * delete button makes the relation pending; its confirmation sends ManageAction.Delrelation. The
 * header's confirm button is onAddRelation.
 */
@Composable
fun RelationList(
    relations: List<Relation2>,
    persons: List<Person>,
    onDismiss: () -> Unit,
    onAction: (ManageAction) -> Unit,
    onAddRelation: () -> Unit
) {
    val pending = remember { mutableStateOf<Relation2?>(null) }
    // Rebuilt on every recomposition; if two persons share an id, associate keeps the last one's
    // name.
    val names = persons.associate { it.id to it.displayName() }

    Dialog(onDismissRequest = onDismiss) {
        RelationListDialogSurface(relations, onDismiss, onAddRelation, names, pending)
    }

    // The confirm dialog exists only while a relation is pending, and dismissing it clears the
    // pending value.
    pending.value?.let { relation ->
        AlertDialog(
            onDismissRequest = { pending.value = null },
            text = { DialogContentLambda(names[relation.fromId] ?: relation.fromId, relation, names[relation.toId] ?: relation.toId, 2)() },
            confirmButton = { DialogContentLambda({ r: Relation2 -> onAction(ManageAction.Delrelation(r.id, r)) }, relation, pending, 1)() },
            dismissButton = { DialogButtonContent(4, pending) },
            containerColor = AppColors.dialogBackground
        )
    }
}
