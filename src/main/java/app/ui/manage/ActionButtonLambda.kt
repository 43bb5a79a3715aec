package app.ui.manage

import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.policy.PolicyDetailBackIcon

/**
 * Button content for two screens. Kind 0 draws a TextButton showing AnchorDialogLabels.dismissLabel; any
 * other kind draws an IconButton showing PolicyDetailBackIcon. Both call onClick.
 */
class ActionButtonLambda(val onClick: () -> Unit, val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> TextButton(
                    onClick,
                    content = AnchorDialogLabels.dismissLabel
                )
            else -> IconButton(
                    onClick,
                    content = PolicyDetailBackIcon
                )
        }
    }
}
