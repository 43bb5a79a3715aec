/*
 * Renders the fixed text "V1" in AppColors.Accent with the labelSmall style. It is padded 6.dp
 * horizontally and 2.dp vertically, and callers use the shared INSTANCE.
 */
package app.ui.manage

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

class VersionLabelLambda(arity: Int) {
    @Composable
    operator fun invoke() {
            // The positional arguments fill Text's text, modifier and color parameters in that
            // order.
            Text(
                "V1",
                Modifier.padding(6.dp, 2.dp),
                AppColors.Accent,
                style = MaterialTheme.typography.labelSmall
            )
    }

    companion object {
        @JvmField
        val INSTANCE = VersionLabelLambda(2)
    }
}
