/*
 * Wraps the add-relation form in a full-width, padded, rounded surface with the dialog background
 * colour, and passes every state holder and callback through unchanged. The caller owns all the
 * MutableState holders, so the form's edits are visible to it.
 */
package app.ui.manage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.Person
import com.renmenix.app.presentation.screens.manage.ManageViewModel
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.AppColors

@Composable
fun AddRelationDialogSurface(
    memberAExpanded: MutableState<Boolean>,
    members: List<Person>,
    memberAState: MutableState<String>,
    errorState: MutableState<String?>,
    relationState: MutableState<String>,
    memberBExpanded: MutableState<Boolean>,
    memberBState: MutableState<String>,
    onDismiss: () -> Unit,
    coroutineScope: CoroutineScope,
    viewModel: ManageViewModel,
    onConfirm: (String, String, String) -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        shape = RoundedCornerShape(20.dp),
        color = AppColors.DialogBackground
    ) {
        // The arguments here are positional and must follow AddRelationFormContent's parameter
        // order, because several share the type MutableState<String>. Swapping two of them would
        // still compile but would mix up member A, member B and the relation.
        AddRelationFormContent(
            memberAExpanded,
            members,
            memberAState,
            errorState,
            relationState,
            memberBExpanded,
            memberBState,
            onDismiss,
            coroutineScope,
            viewModel,
            onConfirm
        )
    }
}
