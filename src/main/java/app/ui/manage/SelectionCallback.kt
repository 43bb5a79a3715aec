package app.ui.manage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.Person
import app.tree.TreeUiState

/**
 * With kind 0, the three states must be MutableState<String?>, MutableState<Boolean> and
 * MutableState<Boolean>. Any other kind expects MutableState<Person?>, MutableState<Boolean> and
 * State<TreeUiState>.
 */
class SelectionCallback(
    private val kind: Int,
    private val selectionState: Any,
    private val flagState: Any,
    private val extraState: Any,
) {
    fun handleSelection(selectedId: String) {
        when (kind) {
            0 -> {
                (selectionState as MutableState<String?>).value = selectedId
                (flagState as MutableState<Boolean>).value = false
                (extraState as MutableState<Boolean>).value = true
            }
            else -> {
                // 按 id 查找成员，找不到时为 null
                val selectedPerson = (extraState as State<TreeUiState>).value.persons.find { it.id == selectedId }
                (selectionState as MutableState<Person?>).value = selectedPerson
                (flagState as MutableState<Boolean>).value = true
            }
        }
    }
}
