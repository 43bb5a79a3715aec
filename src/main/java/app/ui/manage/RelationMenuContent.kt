package app.ui.manage

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.model.Person

@Composable
fun ColumnScope.RelationMenuContent(
    persons: List<Person>,
    selectedPerson: MutableState<String>,
    expanded: MutableState<Boolean>,
    errorState: MutableState<String?>
) {
    // Choosing a person stores its id, closes the menu and clears errorState. An
    // empty list shows no items.
    persons.forEach { p ->
        DropdownMenuItem(
            text = { PersonMenuLabel(p) },
            onClick = {
                selectedPerson.value = p.id
                expanded.value = false
                errorState.value = null
            }
        )
    }
}
