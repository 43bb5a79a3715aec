/*
 * Draws the family tree on a Compose canvas each time it is invoked. It records the canvas size,
 * runs TreeLayout.layoutFamily at the canvas size divided by the scale, and publishes the
 * positions through shared state; the first non-empty layout also sets centerOffset and flips
 * centered. All drawing is then shifted by centerOffset and multiplied by the scale: relation
 * connectors first, then each person's box, border and text, so boxes paint over connector ends.
 */
package app.tree

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import com.renmenix.app.domain.model.Person
import com.renmenix.app.domain.model.Relation2
import app.ui.theme.AppColors

internal class TreeDrawLambda(
    private val people: List<Person>,
    private val relations: List<Relation2>,
    private val focusId: String,
    private val canvasSize: androidx.compose.runtime.MutableState<Size>,
    private val scale: androidx.compose.runtime.MutableFloatState,
    private val positions: androidx.compose.runtime.MutableState<Map<String, androidx.compose.ui.geometry.Offset>>,
    private val centered: androidx.compose.runtime.MutableState<Boolean>,
    private val centerOffset: androidx.compose.runtime.MutableState<androidx.compose.ui.geometry.Offset>,
    private val showSubtitle: Boolean
) : (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) = drawScope.run {
        canvasSize.value = size
        val s = scale.floatValue
        // Layout works in unscaled units: a 1080-pixel-wide canvas at scale 2 gets a 540-unit
        // layout width, and every position is multiplied by s when drawn.
        val layoutW = size.width / s
        val layoutH = size.height / s
        val posMap = TreeLayout.layoutFamily(people, relations, focusId, layoutW, layoutH)
        positions.value = posMap
        // Centering runs once and maps the midpoint of the positions' bounding box to the canvas
        // centre: x from 100 to 500 gives centerX 300, so at s = 2 on a 1080-wide canvas the x
        // offset is 540 - 600 = -60. Later frames reuse the stored offset.
        if (!centered.value && posMap.isNotEmpty()) {
            val centerX = (posMap.values.minOf { it.x } + posMap.values.maxOf { it.x }) / 2f
            val centerY = (posMap.values.minOf { it.y } + posMap.values.maxOf { it.y }) / 2f
            centerOffset.value = androidx.compose.ui.geometry.Offset(
                size.width / 2f - centerX * s,
                size.height / 2f - centerY * s
            )
            centered.value = true
        }
        val cX = centerOffset.value.x
        val cY = centerOffset.value.y
        // Shifts all following drawing; the matching reverse translate runs at the end.
        drawContext.transform.translate(cX, cY)
        val lineBase = AppColors.Line
        val lc = lineBase.copy(alpha = 0.4f)
        val sw = s * 1.5f
        val dropY = s * 26f
        val marryHalf = s * 38f
        val midY = s * 20f
        val spouseTypes = setOf("丈夫", "妻子")
        relations.forEach { r ->
            val p1 = posMap[r.fromId] ?: return@forEach
            val p2 = posMap[r.toId] ?: return@forEach
            val x1 = p1.x * s; val y1 = p1.y * s
            val x2 = p2.x * s; val y2 = p2.y * s
            // Two nodes count as one row when their layout y values differ by 10 units or less.
            val sameRow = kotlin.math.abs(p1.y - p2.y) <= 10f
            if (sameRow) {
                if (r.type in spouseTypes) {
                    // The spouse line runs between the two centres but is trimmed 38 units at each
                    // end, so it stops near the box edges instead of crossing the boxes.
                    val lxx = kotlin.math.min(x1, x2); val rxx = kotlin.math.max(x1, x2)
                    drawLine(lc, androidx.compose.ui.geometry.Offset(lxx + marryHalf, y1), androidx.compose.ui.geometry.Offset(rxx - marryHalf, y1), sw)
                } else {
                    // Other same-row relations get a bracket: a 20-unit drop from 26 units below
                    // each centre, joined by a horizontal bar; this local midY shadows the 20-unit
                    // constant.
                    val dropY1 = y1 + dropY; val dropY2 = y2 + dropY
                    val midY = dropY1 + midY
                    val lx = kotlin.math.min(x1, x2); val rx = kotlin.math.max(x1, x2)
                    drawLine(lc, androidx.compose.ui.geometry.Offset(lx, dropY1), androidx.compose.ui.geometry.Offset(lx, midY), sw)
                    drawLine(lc, androidx.compose.ui.geometry.Offset(lx, midY), androidx.compose.ui.geometry.Offset(rx, midY), sw)
                    drawLine(lc, androidx.compose.ui.geometry.Offset(rx, dropY2), androidx.compose.ui.geometry.Offset(rx, midY), sw)
                }
            } else {
                // Across rows, the connector starts 26 units below the upper node, drops 20 units,
                // jogs sideways to the lower node's x, then descends to 26 units above the lower
                // node's centre.
                val pTop = if (y1 < y2) x1 to y1 else x2 to y2
                val pBot = if (y1 < y2) x2 to y2 else x1 to y1
                val topDropY = pTop.second + dropY
                val midY = topDropY + midY
                drawLine(lc, androidx.compose.ui.geometry.Offset(pTop.first, topDropY), androidx.compose.ui.geometry.Offset(pTop.first, midY), sw)
                // The sideways segment is skipped when both nodes are within one pixel
                // horizontally.
                if (kotlin.math.abs(pTop.first - pBot.first) > 1f) {
                    drawLine(lc, androidx.compose.ui.geometry.Offset(pTop.first, midY), androidx.compose.ui.geometry.Offset(pBot.first, midY), sw)
                }
                drawLine(lc, androidx.compose.ui.geometry.Offset(pBot.first, midY), androidx.compose.ui.geometry.Offset(pBot.first, pBot.second - dropY), sw)
            }
        }
        val textSize = 14f * s
        val canvas = drawContext.canvas
        people.forEach { person ->
            val n = posMap[person.id] ?: return@forEach
            val isCore = person.id == focusId; val isMe = person.id == ""
            // A missing name falls back to "我" for the root node and "?" otherwise.
            val name = person.name ?: (if (isMe) "我" else "?")
            val nameP = android.graphics.Paint().apply {
                color = android.graphics.Color.parseColor("#F0F4FF"); this.textSize = textSize
                textAlign = android.graphics.Paint.Align.CENTER; isAntiAlias = true; isFakeBoldText = true
            }
            val relP = android.graphics.Paint().apply {
                color = android.graphics.Color.parseColor("#8899AA"); this.textSize = 11f * s
                textAlign = android.graphics.Paint.Align.CENTER; isAntiAlias = true
            }
            val relS = if (isMe) "本人" else person.subtitle() ?: ""
            var displayName = name
            val maxWidth = 160f * s
            // Names wider than 160 units lose one character at a time until they fit in 160 units
            // minus the ellipsis width, then get "..." appended; if the ellipsis alone is too
            // wide, only "..." is shown.
            if (nameP.measureText(displayName) > maxWidth) {
                var avail = maxWidth - nameP.measureText("...")
                if (avail <= 0) displayName = "..."
                else {
                    while (displayName.isNotEmpty() && nameP.measureText(displayName) > avail) {
                        displayName = displayName.dropLast(1)
                    }
                    displayName += "..."
                }
            }
            val pad = 20f
            // Width is the text width in layout units plus 20, clamped to 70..180, then scaled:
            // 100 pixels of text at s = 2 gives 50 + 20 = 70 units, so 140 pixels.
            val boxWidth = ((nameP.measureText(displayName) / s) + pad).coerceIn(70f, 180f) * s
            val boxHeight = (if (showSubtitle && relS.isNotEmpty()) 52f else 44f) * s
            val nx = n.x * s; val ny = n.y * s
            val rect = androidx.compose.ui.geometry.Offset(nx - boxWidth / 2f, ny - boxHeight / 2f)
            drawRoundRect(color = if (isMe) AppColors.NodeFill else AppColors.NodeFill.copy(alpha = 0.92f), topLeft = rect, size = androidx.compose.ui.geometry.Size(boxWidth, boxHeight), cornerRadius = androidx.compose.ui.geometry.CornerRadius(12f * s))
            // Extra outline 2 units outside the box marks the root node.
            if (isMe) {
                drawRoundRect(color = AppColors.Line, topLeft = androidx.compose.ui.geometry.Offset(rect.x - 2f * s, rect.y - 2f * s), size = androidx.compose.ui.geometry.Size(boxWidth + 4f * s, boxHeight + 4f * s), cornerRadius = androidx.compose.ui.geometry.CornerRadius(2f * s + 12f * s), style = Stroke(2.5f * s))
            }
            // When the focus node is also the root, the focus styling wins.
            val bColor = when {
                isCore -> AppColors.Line
                isMe -> AppColors.Line.copy(alpha = 0.8f)
                else -> Color.White.copy(alpha = 0.15f)
            }
            val bWidth = when {
                isCore -> 2.5f * s
                isMe -> 2f * s
                else -> 1.5f * s
            }
            drawRoundRect(color = bColor, topLeft = rect, size = androidx.compose.ui.geometry.Size(boxWidth, boxHeight), cornerRadius = androidx.compose.ui.geometry.CornerRadius(12f * s), style = Stroke(bWidth))
            val nc = canvas.nativeCanvas
            // With a subtitle the name baseline sits 2 units above centre and the subtitle one
            // text size below it; a lone name sits 5 units below centre.
            if (showSubtitle && relS.isNotEmpty()) {
                nc.drawText(displayName, nx, ny - 2f * s, nameP)
                nc.drawText(relS, nx, ny + textSize, relP)
            } else {
                nc.drawText(displayName, nx, 5f * s + ny, nameP)
            }
        }
        // Undoes the earlier translate so the scope's transform is left as it was found.
        drawContext.transform.translate(-cX, -cY)
    }
}
