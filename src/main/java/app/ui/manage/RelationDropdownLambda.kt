/*
 * Draws the body of an exposed dropdown for picking a person. A read-only text field shows the
 * current choice and a menu lists the options. Selection, open state and error live in three
 * MutableStates shared with RelationMenuContent, so changes made in the menu show up in the field
 * on recomposition.
 */
package app.ui.manage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.model.Person

@OptIn(ExperimentalMaterial3Api::class)
class RelationDropdownLambda(
    private val options: List<Person>,
    private val selectedState: MutableState<String>,
    private val expandedState: MutableState<Boolean>,
    private val errorState: MutableState<String?>
) {

    @Composable
    operator fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // Person whose id matches the current selection, if any
        val selected = options.firstOrNull { it.id == selectedState.value }
        // with(scope) is needed because menuAnchor and ExposedDropdownMenu are members of
        // ExposedDropdownMenuBoxScope.
        with(scope) {
            OutlinedTextField(
                value = selected?.displayName() ?: "选择",
                onValueChange = {},
                modifier = Modifier.fillMaxWidth().menuAnchor(),
                readOnly = true,
                trailingIcon = { DialogButtonContent(0, expandedState) }
            )
            ExposedDropdownMenu(
                expanded = expandedState.value,
                onDismissRequest = remember { { expandedState.value = false } },
                content = { RelationMenuContent(options, selectedState, expandedState, errorState) }
            )
        }
    }
}
