/*
 * Gives RelationList a second composable entry point that holds no state or logic, so any behavior
 * change belongs in RelationList itself.
 */
package app.ui.manage

import androidx.compose.runtime.Composable
import app.model.Person
import app.model.Relation2

/**
 * Forwards its arguments unchanged to RelationList.
 */
@Composable
fun RelationListDialogRecompose(relations: List<Relation2>, persons: List<Person>, onDismiss: () -> Unit, onAction: (ManageAction) -> Unit, onAddRelation: () -> Unit) {
            RelationList(relations = relations, persons = persons, onDismiss = onDismiss, onAction = onAction, onAddRelation = onAddRelation)
}
