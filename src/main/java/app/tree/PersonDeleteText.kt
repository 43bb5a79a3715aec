/*
 * Lays out the delete confirmation's body: a question naming the person, with a checkbox row
 * beneath. The checkbox reads and writes the caller's dontAskAgain state directly, so the value
 * lives as long as whoever holds that state.
 */
package app.tree

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import app.ui.theme.AppColors
import model.Person

/**
 * Body of the delete confirmation: the question, and the "don't ask again" box whose state the
 * confirm button hands on (onDeleteConfirm).
 */
@Composable
fun PersonDeleteText(dontAskAgain: MutableState<Boolean>, person: Person) {
    Column {
        // A null name leaves the quotes empty rather than printing "null".
        Text("确定删除「${person.name ?: ""}」吗？", color = AppColors.textPrimary)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = dontAskAgain.value, onCheckedChange = { dontAskAgain.value = it })
            Text("不再提示", color = AppColors.textSecondary)
        }
    }
}
