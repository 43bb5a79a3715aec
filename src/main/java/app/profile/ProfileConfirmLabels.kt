package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors

/**
 * Labels of the profile dialogs' confirm buttons.
 */
object ProfileConfirmLabels {
    // Clear-data dialog (ProfileActionButton)
    val content: @Composable RowScope.() -> Unit = { Text("确认清除", color = AppColors.Danger) }

    // Undo dialog: watch the reward video (ProfileButtonRow kind 0)
    val adButtonContent: @Composable RowScope.() -> Unit = { Text("观看广告", color = AppColors.AddButtonContent) }
}
