/*
 * Offset provider that ignores the Density argument and rounds both stored float coordinates to
 * the nearest whole pixel.
 */
package app.tree

import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class DensityOffsetLambda(
    private val offsetX: Float,
    private val offsetY: Float
) : (androidx.compose.ui.unit.Density) -> IntOffset {
    override fun invoke(density: androidx.compose.ui.unit.Density): IntOffset {
        return IntOffset(offsetX.roundToInt(), offsetY.roundToInt())
    }
}
