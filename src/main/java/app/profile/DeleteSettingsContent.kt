/*
 * Shows the delete-confirmation setting as a row with a label, a status line, and a text button
 * that exists only while confirmation is skipped. The row reads skipDeleteConfirm through
 * confirmDeleteState and writes it through viewModel.setSkipDeleteConfirm. Both must reflect the
 * same source for the row to change after a click.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.renmenix.app.presentation.screens.profile.ProfileViewModel

@Composable
internal fun ColumnScope.DeleteSettingsContent(
    confirmDeleteState: State<ProfileUiState>,
    viewModel: ProfileViewModel,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text("删除设置", color = AppColors.TextPrimary, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(12.dp))
        // SpaceBetween pins the optional button to the row's end. CenterVertically centres it
        // against the two stacked text lines.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this column all the width the button leaves, so long status text
            // wraps instead of pushing the button out. Without the button, the column spans the
            // whole row.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                Text("删除确认提醒", color = AppColors.TextPrimary, style = MaterialTheme.typography.bodyMedium)
                // A true skipDeleteConfirm selects the wording that says the prompt is off. False
                // selects the wording that says it is on.
                Text(
                    if (confirmDeleteState.value.skipDeleteConfirm) "已关闭，删除时不再弹窗确认" else "已开启，删除时会弹窗确认",
                    color = AppColors.TextSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The button is composed only while skipDeleteConfirm is true. Its click always passes
            // false, which turns the prompt back on. Nothing in this row can switch skipping on.
            if (confirmDeleteState.value.skipDeleteConfirm) {
                TextButton(onClick = { viewModel.setSkipDeleteConfirm(false) }) { Text("直接删除") }
            }
        }
    }
}
