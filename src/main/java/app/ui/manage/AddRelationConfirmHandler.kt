/*
 * Confirm callback for the add-relation dialog: it starts the relation update on the view model's
 * scope, then closes the dialog.
 */
package app.ui.manage

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.renmenix.app.presentation.screens.manage.ManageViewModel
import kotlinx.coroutines.launch

/** 「添加关系」确认回调 */
class AddRelationConfirmHandler(
    private val viewModel: ManageViewModel,
    private val isDialogOpen: MutableState<Boolean>
) : (String, String, String) -> Unit {
    override fun invoke(memberA: String, memberB: String, relation: String) {
        // launch returns at once, so the dialog closes before the update finishes.
        viewModel.viewModelScope.launch { UpdateRelationCoroutine(viewModel, memberA, memberB, relation).run() }
        isDialogOpen.value = false
    }
}
