package app.ui.manage

import androidx.compose.runtime.Composable
import app.model.Person
import app.model.Relation2

/**
 * Forwards its arguments unchanged to RelationList.
 */
@Composable
fun RelationListDialogRecompose(list: List<Relation2>, list1: List<Person>, c: () -> Unit, d: (ManageAction) -> Unit, e: () -> Unit) {
            RelationList(relations = list, persons = list1, onDismiss = c, onAction = d, onAddRelation = e)
}
