/*
 * Installs tap detection on a pointer input scope and passes each tap offset to a TreeTapHandler.
 * The handler is built from the caller's callbacks and Compose state holders, which it reads and
 * writes directly.
 */
package app.tree

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState

internal suspend fun androidx.compose.ui.input.pointer.PointerInputScope.collectTreeTaps(
    onDeselect: (String) -> Unit,
    onSelect: (String) -> Unit,
    panOffset: MutableState<androidx.compose.ui.geometry.Offset>,
    scale: androidx.compose.runtime.MutableFloatState,
    nodePositions: MutableState<Map<String, androidx.compose.ui.geometry.Offset>>,
    selectedKey: MutableState<String?>,
    lastTapTime: androidx.compose.runtime.MutableLongState,
    showTooltip: MutableState<Boolean>,
    tooltipKey: MutableState<String>
) {
    // detectTapGestures keeps waiting for gestures, so this call suspends until the enclosing
    // pointer input block is cancelled.
    detectTapGestures(onTap = TreeTapHandler(onDeselect = onDeselect, onSelect = onSelect, panOffset = panOffset, scale = scale, nodePositions = nodePositions, selectedKey = selectedKey, lastTapTime = lastTapTime, showTooltip = showTooltip, tooltipKey = tooltipKey))
}
