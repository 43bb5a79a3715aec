/*
 * Shows a filled search icon tinted with AppColors.iconTint, with a fixed accessibility label.
 */
package app.ui.manage

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors

object SearchIconComposable {
    @Composable
    operator fun invoke() {
        Icon(Icons.Filled.Search, contentDescription = "搜索", tint = AppColors.iconTint)
    }
}
