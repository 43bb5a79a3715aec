/*
 * Blocks duplicate family links before a relation is submitted. validate picks a check from
 * relationType and asks the view model whether the anchor already has a spouse, father or mother.
 * If it does, validate writes a message to errorState and returns without submitting.
 */
package app.ui.manage

import androidx.compose.runtime.MutableState
import com.renmenix.app.presentation.screens.manage.ManageViewModel

class RelationValidationCoroutine(
    private val viewModel: ManageViewModel,
    private val onSubmit: (String, String, String) -> Unit,
    private val relationType: MutableState<String>,
    private val anchorId: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val relatedId: MutableState<String>,
) {
    suspend fun validate() {
        when (relationType.value) {
            "丈夫", "妻子" -> {
                if (viewModel.spouseExists(anchorId.value)) {
                    errorState.value = "该成员已存在配偶"
                    return
                }
            }
            "父亲" -> {
                if (viewModel.fatherExists(anchorId.value)) {
                    errorState.value = "该成员已存在父亲"
                    return
                }
            }
            "母亲" -> {
                if (viewModel.motherExists(anchorId.value)) {
                    errorState.value = "该成员已存在母亲"
                    return
                }
            }
        }
        // Any other relation type reaches this line unchecked. errorState is never cleared here,
        // so an earlier message stays set after a successful submit.
        onSubmit(anchorId.value, relatedId.value, relationType.value)
    }
}
