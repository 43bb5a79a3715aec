package app.ui.manage

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.model.Person2

@Composable
fun ColumnScope.RelationMenuContent(
    relations: List<Person2>,
    selectedPerson: MutableState<String>,
    expanded: MutableState<Boolean>,
    selectedRelation: MutableState<String?>
) {
    // Choosing a person stores its id, closes the menu and resets selectedRelation to null. An
    // empty list shows no items.
    relations.forEach { p ->
        DropdownMenuItem(
            text = { SaveButtonAction(p) },
            onClick = {
                selectedPerson.value = p.id
                expanded.value = false
                selectedRelation.value = null
            }
        )
    }
}
