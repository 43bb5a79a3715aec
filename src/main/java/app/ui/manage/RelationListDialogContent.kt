/*
 * Lays out a relation list dialog: a header row with a count, a close icon and a confirm button,
 * then a hint line, then either an empty-state message or a lazy list. Dismiss and confirm are
 * passed straight to the caller's callbacks. Rows are built by RelationListContent, which receives
 * the relations, the peopleById map and the pendingDelete state. This class only passes
 * pendingDelete along and never reads or writes it.
 */
package app.ui.manage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.Relation2

/**
 * 关系列表弹窗内容
 */
class RelationListDialogContent(
    private val relations: List<Relation2>,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val peopleById: Map<String, String>,
    private val pendingDelete: MutableState<Relation2?>
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // 标题行
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The count is the list size, so three relations show as "关系列表 (3)", and an empty
                // list shows "(0)".
                Text(
                    text = "关系列表 (${relations.size})",
                    style = MaterialTheme.typography.titleLarge,
                    color = app.ui.theme.AppColors.gold
                )

                // The header uses SpaceBetween, which pushes the title to the left edge and this
                // button group to the right.
                Row {
                    // Closing only invokes onDismiss and does not change pendingDelete.
                    IconButton(onClick = onDismiss) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "关闭",
                            tint = app.ui.theme.AppColors.textSecondary
                        )
                    }
                    // Confirm only invokes onConfirm; any use of pendingDelete is up to the
                    // caller.
                    TextButton(onClick = onConfirm) {
                        Text("确认", color = app.ui.theme.AppColors.pleasantGreen)
                    }
                }
            }

            Spacer(Modifier.height(8.dp))

            Text(
                text = "点击删除按钮可移除错误的关系",
                style = MaterialTheme.typography.bodySmall,
                color = app.ui.theme.AppColors.textMuted
            )

            Spacer(Modifier.height(16.dp))

            // 关系列表
            if (relations.isEmpty()) {
                // Giving the placeholder weight(1f) lets it take the height the list would fill,
                // so the message stays centred in the space left below the hint.
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    Text("暂无关系数据", color = app.ui.theme.AppColors.textMuted)
                }
            } else {
                // RelationListContent serves as the LazyColumn content block, and it builds the
                // rows. Each row is spaced 8 dp from the next. With weight(1f), the list fills the
                // height left after the header and hint.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = RelationListContent(relations, peopleById, pendingDelete)
                )
            }
        }
    }
}
