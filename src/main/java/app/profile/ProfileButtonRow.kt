/*
 * Chooses between two buttons by kind, and both wire RewardAdClickHandler with the same states and
 * values. Kind 0 draws a primary-coloured button that runs the ad-showing branch, so
 * secondaryState must hold a RewardVideoHelper, payload a Context and extra the view model. Any
 * other kind draws a text button that runs the reward-dialog branch.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.tree.TreeComposables
import app.ui.theme.AppColors

class ProfileButtonRow(
    private val kind: Int,
    private val state: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val payload: Any?,
    private val extra: Any?
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> Button(
                onClick = RewardAdClickHandler(0, state, secondaryState, payload, extra),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                content = ProfileConfirmLabels.adButtonContent
            )
            else -> {
                // The kind 2 handler survives recompositions and is rebuilt only when payload or
                // extra changes. The kind 0 handler is created anew on each recomposition.
                val request = remember(payload, extra) {
                    RewardAdClickHandler(2, state, secondaryState, payload, extra)
                }
                TextButton(
                    onClick = request,
                    content = TreeComposables.confirmButtonContent as @Composable RowScope.() -> Unit
                )
            }
        }
    }

}
