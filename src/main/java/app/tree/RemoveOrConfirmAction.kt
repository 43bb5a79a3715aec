package app.tree

import androidx.compose.runtime.MutableState

class ConditionalShareAction(
    private val imagesCleaned: Boolean,
    private val onConfirm: () -> Unit,
    private val showCleaningConfirm: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // onConfirm runs directly only when imagesCleaned. Otherwise only the confirmation flag is
        // raised.
        if (imagesCleaned) onConfirm() else showCleaningConfirm.value = true
    }
}
