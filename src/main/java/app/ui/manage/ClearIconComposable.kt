/*
 * Shows a filled clear icon tinted with AppColors.iconTint, with a fixed accessibility label.
 */
package app.ui.manage

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors

object ClearIconComposable {
    @Composable
    operator fun invoke() {
        Icon(Icons.Filled.Clear, contentDescription = "清除", tint = AppColors.iconTint)
    }
}
