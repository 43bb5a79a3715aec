/*
 * Renders the undo-deletion card: a header with a count badge, a hint line and a full-width
 * button. Every colour, label and the enabled flag depend on whether profileState's undoCount is
 * above zero, so at zero the badge and label turn muted and the button is disabled. The button
 * does not undo anything itself; it only sets pendingUndo to true, so whatever observes that
 * MutableState must act on it, and nothing here sets it back to false.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/** Card for undoing recent member deletions. */
@Composable
fun ColumnScope.UndoDeleteCard(
    profileState: State<ProfileUiState>,
    pendingUndo: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "撤回删除",
                style = androidx.compose.material3.MaterialTheme.typography.titleMedium,
                color = AppColors.title
            )
            // The badge background is its text colour at 30% alpha, active when undoCount > 0 and
            // muted otherwise; for example, undoCount 3 gives an active tint reading "3 条可撤回".
            Surface(
                shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp),
                color = if (profileState.value.undoCount > 0) AppColors.active.copy(alpha = 0.3f) else AppColors.muted.copy(alpha = 0.3f)
            ) {
                Text(
                    text = "${profileState.value.undoCount} 条可撤回",
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    color = if (profileState.value.undoCount > 0) AppColors.active else AppColors.muted,
                    style = androidx.compose.material3.MaterialTheme.typography.labelSmall
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The hint promises undo of the five most recent deletions, but this card neither enforces
        // nor checks that limit.
        Text(
            text = "删除成员后，可在此撤回最近 5 次删除操作。",
            color = AppColors.muted,
            style = androidx.compose.material3.MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The button is disabled when undoCount is 0, so pendingUndo cannot be raised with nothing
        // to undo; in that state the disabled container colour replaces the active tint.
        Button(
            onClick = { pendingUndo.value = true },
            enabled = profileState.value.undoCount > 0,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.active.copy(alpha = 0.2f),
                disabledContainerColor = AppColors.muted.copy(alpha = 0.15f)
            )
        ) {
            // Uses the same wording rule as UndoActionContent: it prompts watching an ad when
            // undos exist, otherwise it says there is nothing to undo.
            Text(
                text = if (profileState.value.undoCount > 0) "观看广告撤回删除" else "暂无可撤回记录",
                color = if (profileState.value.undoCount > 0) AppColors.active else AppColors.muted
            )
        }
    }
}
