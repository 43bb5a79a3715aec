/*
 * Delete callback shared by two actions: kind 0 deletes a person by string id, and any other kind
 * deletes a relation by numeric id, each on the view model's scope.
 */
package app.ui.manage

import androidx.lifecycle.viewModelScope
import com.renmenix.app.presentation.screens.manage.ManageViewModel
import kotlinx.coroutines.launch

/** 合并的 2 个 lambda：kind 0 传入成员 id，其余传入数值 */
class ManageActionHandler(private val viewModel: ManageViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val personId = p1 as String
                viewModel.viewModelScope.launch { DeletePersonCoroutine(viewModel, personId).run() }
            }
            else -> {
                // Any Number is accepted; for example, Int 7 becomes 7L.
                val relationId = (p1 as Number).toLong()
                viewModel.viewModelScope.launch { deleteRelation(viewModel, relationId) }
            }
        }
    }
}
