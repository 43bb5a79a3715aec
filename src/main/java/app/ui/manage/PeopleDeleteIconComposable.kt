/*
 * Shows a filled delete icon in the full-opacity theme error color, with a fixed accessibility
 * label.
 */
package app.ui.manage

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors

object PeopleDeleteIconComposable {
    /**
     * Operator invoke lets callers write PeopleDeleteIconComposable() inside composable code.
     */
    @Composable
    operator fun invoke() {
        Icon(Icons.Filled.Delete, contentDescription = "删除", tint = AppColors.errorColor)
    }
}
