/*
 * Sends a new-relative request from a dialog to one of two view models, picked by mode. Mode 0
 * uses ManageViewModel and any other value uses TreeViewModel. Both call addRelative in a
 * coroutine and then close the dialog without waiting for it to finish.
 */
package app.ui.manage

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renmenix.app.presentation.screens.manage.ManageViewModel
import com.renmenix.app.presentation.screens.tree.TreeViewModel
import kotlinx.coroutines.launch

class AddRelationAction(
    private val owner: ViewModel,
    private val anchorTitle: String,
    private val anchorState: MutableState<String>,
    private val dialogOpenState: MutableState<Boolean>,
    private val mode: Int,
) {
    fun submitRelation(
        relationType: String,
        name: String,
        gender: String,
        age: Int?,
        note: String?,
        isStepChild: Boolean,
        isFosterChild: Boolean,
    ) {
        // If owner is not the view model type that mode implies, the cast throws
        // ClassCastException.
        when (mode) {
            0 -> (owner as ManageViewModel).run {
                // The anchor id is read before launching, so the coroutine gets the value at
                // submit time even if anchorState changes later.
                val anchorId = anchorState.value
                viewModelScope.launch {
                    addRelative(anchorTitle, relationType, gender, isStepChild, isFosterChild, name, age, note, anchorId)
                }
                dialogOpenState.value = false
            }
            else -> (owner as TreeViewModel).run {
                val anchorId = anchorState.value
                viewModelScope.launch {
                    addRelative(anchorTitle, relationType, gender, isStepChild, isFosterChild, name, age, note, anchorId)
                }
                dialogOpenState.value = false
            }
        }
    }
}
