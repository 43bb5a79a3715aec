/*
 * Frames the relation list's content in the dialog: the surface sets size, shape and colour, and
 * the content lambda built from the same arguments is invoked inside it.
 */
package app.ui.manage

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.dp
import app.model.Relation2
import app.ui.theme.AppColors

/**
 * Wraps RelationListDialogContent in a rounded surface capped at 80% of the available height.
 * Every argument is passed through unchanged.
 */
@Composable
fun RelationListDialogSurface(relations: List<Relation2>, onDismiss: () -> Unit, onConfirm: () -> Unit, personsById: Map<String, String>, selectedPerson: MutableState<Relation2?>) {
            Surface(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(0.8f),
                shape = RoundedCornerShape(20.dp),
                color = AppColors.Surface,
            ) {
                RelationListDialogContent(relations, onDismiss, onConfirm, personsById, selectedPerson)()
            }
}
