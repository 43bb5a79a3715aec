package app.ui.manage

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.model.Person

class AddRelationMenuItems(
    private val options: List<Person>,
    private val excludedId: MutableState<String>,
    private val selectedId: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val errorState: MutableState<String?>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Hides only the option whose id equals excludedId (member A's id); this is not a substring
        // search.
        options
            .filter { it.id != excludedId.value }
            .forEach { p ->
                DropdownMenuItem(
                    text = { Text(p.label()) },
                    onClick = remember(p) {
                        {
                            selectedId.value = p.id
                            expanded.value = false
                            // Picking a person clears the error shown for the earlier pick.
                            errorState.value = null
                        }
                    }
                )
            }
    }
}
