/*
 * Click handler for a remove button. It is built from the skip setting, the remove action and the
 * confirmation flag it may raise.
 */
package app.tree

import androidx.compose.runtime.MutableState

class RemoveOrConfirmAction(
    private val skipConfirm: Boolean,
    private val onRemove: () -> Unit,
    private val showConfirm: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // onRemove runs directly only when skipConfirm. Otherwise only the confirmation flag is
        // raised.
        if (skipConfirm) onRemove() else showConfirm.value = true
    }
}
