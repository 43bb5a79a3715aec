/*
 * Renders a padded data-overview section inside a parent column. It lists the family-tree member
 * count from profile state and a fixed local-storage-only line. Reading profileState.value here
 * makes the section recompose when memberCount changes.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
fun ColumnScope.ProfileOverviewCard(profileState: State<ProfileUiState>) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = "数据概览",
            style = androidx.compose.material3.MaterialTheme.typography.titleMedium,
            color = AppColors.title
        )
        Spacer(modifier = Modifier.height(16.dp))
        // memberCount is turned into text with toString, so an empty tree shows 0; ProfileInfoRow
        // receives a label and a ready-made string value.
        ProfileInfoRow("族谱成员数", profileState.value.memberCount.toString())
        ProfileInfoRow("存储方式", "仅本地存储")
    }
}
