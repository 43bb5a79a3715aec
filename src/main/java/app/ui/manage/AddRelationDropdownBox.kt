/*
 * Shows the selected person's label in a read-only, disabled outlined text field that anchors an
 * exposed dropdown menu, with the shared expanded flag deciding whether the menu is open. The menu
 * content is delegated to AddRelationMenuItems with the same state holders, so picking an item
 * there writes selectedId, closes the menu and clears errorState. Because invoke extends
 * ExposedDropdownMenuBoxScope, it must be called inside an ExposedDropdownMenuBox.
 */
package app.ui.manage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.model.Person

/**
 * Opt-in is needed because the Material3 exposed dropdown menu APIs used here are marked
 * experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
class AddRelationDropdownBox(
    private val options: List<Person>,
    private val selectedId: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val excludedId: MutableState<String>,
    private val errorState: MutableState<String?>
) {
    @Composable
    operator fun ExposedDropdownMenuBoxScope.invoke() {
        // The first option whose id matches supplies the label; with none, "选择" is shown.
        val selectedLabel = options
            .firstOrNull { it.id == selectedId.value }
            ?.label()
            ?: "选择"

        // Nothing in this file sets expanded to true, so opening the menu is left to the enclosing
        // box.
        OutlinedTextField(
            value = selectedLabel,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(),
            readOnly = true,
            enabled = false,
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = expanded.value
                )
            }
        )

        // The remembered dismiss lambda keeps one instance across recompositions.
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = remember { { expanded.value = false } },
            content = {
                with(AddRelationMenuItems(options, excludedId, selectedId, expanded, errorState)) { invoke() }
            }
        )
    }
}
