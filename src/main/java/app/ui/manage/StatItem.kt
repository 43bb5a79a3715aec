/*
 * Draws one labelled number for a stats row: the value in the accent colour, the label in the
 * secondary text colour.
 */
package app.ui.manage

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.ui.theme.AppColors

/** One count of the stats card: the value large, its label small below, both centred. */
@Composable
fun StatItem(label: String, value: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The Column stacks children in call order, so the value line must stay before the label
        // to sit above it.
        Text(value, color = AppColors.accent, style = MaterialTheme.typography.titleLarge)
        Text(label, color = AppColors.textSecondary, style = MaterialTheme.typography.labelSmall)
    }
}
