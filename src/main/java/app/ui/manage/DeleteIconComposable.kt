/*
 * Shows a filled delete icon in the theme's error color at reduced opacity, with a fixed
 * accessibility label.
 */
package app.ui.manage

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors

object DeleteIconComposable {
    @Composable
    operator fun invoke() {
        // copy(alpha = 0.7f) keeps the error hue but draws it at 70 percent opacity, unlike
        // PeopleDeleteIconComposable.
        Icon(Icons.Filled.Delete, contentDescription = "删除", tint = AppColors.errorColor.copy(alpha = 0.7f))
    }
}
