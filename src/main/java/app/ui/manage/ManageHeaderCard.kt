/*
 * Draws a full-width header row with a title and member and relation counts on the left, and a
 * rounded badge on the right whose content is VersionLabelLambda.INSTANCE. The counts read
 * summary.value during composition, so a change to that State recomposes the header. Being an
 * extension on ColumnScope, it can only be called inside a Column's content.
 */
package app.ui.manage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
fun ColumnScope.ManageHeaderCard(summary: State<ManageState>) {
    // SpaceBetween pushes the text column to the start edge and the badge to the end edge, with 12
    // dp padding on every side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text("管理中心", color = AppColors.TitleText, style = MaterialTheme.typography.titleSmall)
            // Counts are list sizes, so empty lists show 0; for example, 3 persons and no
            // relations render as 3 and 0.
            Text(
                "成员: ${summary.value.persons.size} · 关系: ${summary.value.relations.size}",
                style = MaterialTheme.typography.labelSmall
            )
        }
        Surface(
            modifier = Modifier,
            shape = RoundedCornerShape(6.dp),
            color = AppColors.BadgeSurface,
            content = { VersionLabelLambda.INSTANCE() }
        )
    }
}
