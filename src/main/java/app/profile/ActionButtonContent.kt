/*
 * Supplies row label content for action buttons: the undo label reads undoCount from profile state
 * and the name label reads showName from tree state, so each recomposes when its State changes.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.theme.AppColors
import app.tree.TreeUiState

@Composable
internal fun RowScope.UndoActionContent(state: State<ProfileUiState>) {
    Text(
        text = if (state.value.undoCount > 0) "观看广告撤回删除" else "暂无可撤回记录",
        color = if (state.value.undoCount > 0) AppColors.active else AppColors.muted
    )
}

@Composable
internal fun RowScope.NameDisplayContent(state: State<TreeUiState>) {
    Text(text = if (state.value.showName) "姓名+称谓" else "仅姓名")
}
