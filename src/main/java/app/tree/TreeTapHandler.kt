/*
 * Resolves a tap to a tree node and toggles selection and tooltip state. The tap is mapped into
 * content coordinates using the current pan and zoom, then hit-tested against the stored node
 * positions. A hit either selects the node and shows its tooltip, or deselects it on a quick
 * repeat.
 */
package app.tree

import androidx.compose.runtime.MutableState

internal class TreeTapHandler(
    private val onDeselect: (String) -> Unit,
    private val onSelect: (String) -> Unit,
    private val panOffset: MutableState<androidx.compose.ui.geometry.Offset>,
    private val scale: androidx.compose.runtime.MutableFloatState,
    private val nodePositions: MutableState<Map<String, androidx.compose.ui.geometry.Offset>>,
    private val selectedKey: MutableState<String?>,
    private val lastTapTime: androidx.compose.runtime.MutableLongState,
    private val showTooltip: MutableState<Boolean>,
    private val tooltipKey: MutableState<String>
) : (androidx.compose.ui.geometry.Offset) -> Unit {
    override fun invoke(offset: androidx.compose.ui.geometry.Offset) {
        val pan = panOffset.value
        val zoom = scale.floatValue
        val positions = nodePositions.value
        // Example: a tap at (250, 130) with pan (50, 30) and scale 2 maps to (100, 50).
        val tapPoint = androidx.compose.ui.geometry.Offset((offset.x - pan.x) / zoom, (offset.y - pan.y) / zoom)
        // Each node's hit box is 100 wide and 60 tall, centred on its position; where boxes
        // overlap, the first entry in map order wins.
        val clicked = positions.entries.firstOrNull { (_, pos) ->
            tapPoint.x in (pos.x - 50f)..(pos.x + 50f) && tapPoint.y in (pos.y - 30f)..(pos.y + 30f)
        }?.key
        if (clicked != null) {
            val now = System.currentTimeMillis()
            val prevSelected = selectedKey.value
            val prevTime = lastTapTime.longValue
            // A second tap on the same node within 300 ms deselects it
            if (prevSelected != clicked || now - prevTime >= 300) {
                onSelect(clicked)
                tooltipKey.value = clicked
                showTooltip.value = true
                selectedKey.value = clicked
                lastTapTime.longValue = now
            } else {
                onDeselect(clicked)
                selectedKey.value = null
                lastTapTime.longValue = 0L
                showTooltip.value = false
            }
        } else {
            // A tap on empty space clears showTooltip but keeps the current selection.
            showTooltip.value = false
        }
    }
}
