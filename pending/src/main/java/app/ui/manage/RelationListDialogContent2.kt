package app.ui.manage

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.dp

/**
 * Wraps RelationListDialogContent in a rounded surface capped at 80% of the available height.
 * Every argument is passed through unchanged.
 */
@Composable
fun RelationListDialogContent2(relations: List<Any>, onDismiss: ActionCallback, onConfirm: ActionCallback, personsById: Map<String, Person2>, selectedPerson: MutableState<Person2?>) {
            Surface(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(0.8f),
                shape = RoundedCornerShape(20.dp),
                color = AppColors.Surface,
            ) {
                RelationListDialogContent(relations = relations, onDismiss = onDismiss, onConfirm = onConfirm, personsById = personsById, selectedPerson = selectedPerson)
            }
}
