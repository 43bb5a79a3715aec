/*
 * Puts the edit-person form on a full-width card with a 16 dp margin, 20 dp rounded corners and
 * the surface colour. The caller owns the edit values and the delete-dialog flag, which are passed
 * through unchanged.
 */
package app.tree

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import model.Person

/**
 * The edit dialog's card (ConfigStore.EditPersonDialog): the form of EditPersonDialogContent on a
 * rounded surface. skipDeleteConfirm makes the delete button delete at once.
 */
@Composable
fun EditPersonSurface(
    person: Person,
    skipDeleteConfirm: Boolean,
    onDelete: () -> Unit,
    nameState: MutableState<String>,
    titleState: MutableState<String>,
    genderState: MutableState<String>,
    ageState: MutableState<String>,
    noteState: MutableState<String>,
    onDismiss: () -> Unit,
    onSave: (Person) -> Unit,
    showDeleteDialog: MutableState<Boolean>
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(20.dp),
        color = AppColors.surface
    ) {
        // The call is positional, so both parameter lists must stay in step. Five
        // MutableState<String> arguments and the two plain lambdas, onDelete and onDismiss, share
        // types, so a swap would still compile.
        EditPersonDialogContent(
            person, skipDeleteConfirm, onDelete, nameState, titleState, genderState, ageState, noteState,
            onDismiss, onSave, showDeleteDialog
        )
    }
}
