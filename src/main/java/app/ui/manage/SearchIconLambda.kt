/*
 * Draws the filled search icon tinted with AppColors.Icon. AnchorSearchContent places the shared
 * INSTANCE in its text field's leading slot.
 */
package app.ui.manage

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors

class SearchIconLambda(arity: Int) {
    @Composable
    operator fun invoke() {
            // The null content description keeps the icon unannounced by accessibility services.
            Icon(
                Icons.Filled.Search,
                null,
                tint = AppColors.Icon
            )
    }

    companion object {
        @JvmField
        val INSTANCE = SearchIconLambda(2)
    }
}
