/*
 * Renders a padded data-management section whose single full-width button sets a boolean flag
 * owned by the caller. This code only ever writes true to that flag, so the caller must react to
 * it and set it back to false.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
internal fun ColumnScope.DataManagementContent(dataManagementState: MutableState<Boolean>) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text("数据管理", color = AppColors.TextPrimary, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(12.dp))
        // The click lambda is wrapped in remember with no keys, so one lambda is kept across
        // recompositions. It writes to the MutableState passed on the first composition. If a
        // caller later passes a different state object, the button keeps writing to the first one.
        Button(
            onClick = remember { { dataManagementState.value = true } },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.Primary.copy(alpha = 0.15f),
            ),
        ) { Text("备份与恢复") }
    }
}
