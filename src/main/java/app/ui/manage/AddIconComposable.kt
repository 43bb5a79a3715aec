/*
 * Shows a filled plus icon tinted with the theme's primary color, with a fixed accessibility
 * label.
 */
package app.ui.manage

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors

object AddIconComposable {
    @Composable
    operator fun invoke() {
        Icon(Icons.Filled.Add, contentDescription = "添加", tint = AppColors.primaryColor)
    }
}
