/*
 * Turns multi-touch transform gestures into zoom and pan values held in Compose state that the
 * caller owns.
 */
package app.tree

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

class TransformGestureHandler(
    private val zoomState: MutableFloatState,
    private val panState: MutableState<Offset>
) {
    suspend fun handle(pointerScope: PointerInputScope) {
        pointerScope.detectTransformGestures { _, pan, zoom, _ ->
            zoomState.floatValue = zoomState.floatValue * zoom
            panState.value += pan
        }
    }
}
