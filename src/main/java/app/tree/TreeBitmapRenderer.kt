/*
 * Draws a static image of a family tree from one TreeUiState snapshot: a placeholder when there
 * are no persons, otherwise a header, relation connectors and one rounded node per positioned
 * person. Positions come from TreeLayout.layoutFamily over an area sized by person count, and the
 * bitmap is then sized to the bounding box of those positions plus margins. Relations are drawn
 * before nodes, so node fills cover the ends of the lines.
 */
package app.tree

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class TreeBitmapRenderer(private val state: State<TreeUiState>) {

    fun render(): Bitmap {
        val snapshot = state.value
        val persons = snapshot.persons
        val relations = snapshot.relations
        val showName = snapshot.showName

        // With no persons there are no positions to measure, so a fixed 400 by 300 placeholder is
        // returned instead of running the bounding-box steps.
        if (persons.isEmpty()) {
            val w = 400; val h = 300
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val cv = Canvas(bmp)
            cv.drawColor(0xFF0A1628.toInt())
            val tp = Paint().apply { color = 0xFF8899AA.toInt(); textSize = 20f; textAlign = Paint.Align.CENTER; isAntiAlias = true }
            cv.drawText("暂无族谱数据", w / 2f, h / 2f, tp)
            return bmp
        }

        // The layout area grows with person count; for example, 10 persons give a 2500 by 1110
        // area.
        val layoutWidth = persons.size * 200f + 500f
        val layoutHeight = persons.size * 122f / 2 + 500f
        // "" is the root id, and the same literal marks the highlighted node below, so both must
        // change together.
        val positions = TreeLayout.layoutFamily(persons, relations, "", layoutWidth, layoutHeight)

        // Calculate bounding box
        var minX = Float.MAX_VALUE; var maxX = Float.MIN_VALUE
        var minY = Float.MAX_VALUE; var maxY = Float.MIN_VALUE
        for (p in positions.values) {
            minX = min(minX, p.x); maxX = max(maxX, p.x)
            minY = min(minY, p.y); maxY = max(maxY, p.y)
        }

        val nodeW = 140f
        val nodeH = 52f
        val padding = 40f

        // Width covers the spread of node centers plus one node width, the padding and a 100
        // margin, and height adds 80 more for the header band. For example, centers from x 100 to
        // 700 give 600+140+40+100 = 880.
        val contentW = (maxX - minX + nodeW + padding + 100f).toInt()
        val contentH = (maxY - minY + nodeH + padding + 100f + 80f).toInt()

        val minBitmapW = 400
        val minBitmapH = 400
        // Small trees are enlarged to at least 400 by 400.
        val finalW = max(contentW, minBitmapW)
        val finalH = max(contentH, minBitmapH)

        // Offsets to center content horizontally and place the top row below the header
        val offsetX = (finalW - minX - maxX) / 2f
        // Continuing the example, minX 100, maxX 700 and width 880 give offsetX (880-800)/2 = 40,
        // placing the centers at 140 and 740, symmetric about 440. The topmost center moves to y
        // 156, below the header text.
        val offsetY = 156f - minY

        val bmp = Bitmap.createBitmap(finalW, finalH, Bitmap.Config.ARGB_8888)
        val cv = Canvas(bmp)
        cv.drawColor(0xFF0A1628.toInt())

        // Header
        val headerPaint = Paint().apply { color = 0xFFF0F4FFL.toInt(); textSize = 28f; isAntiAlias = true; isFakeBoldText = true }
        cv.drawText("我的族谱", 50f, 40f, headerPaint)
        val subPaint = Paint().apply { color = 0xFF8899AA.toInt(); textSize = 14f; isAntiAlias = true }
        cv.drawText("共 ${persons.size} 位成员", 50f, 62f, subPaint)

        // Draw relations
        val linePaint = Paint().apply {
            color = 0x595B8DEFL.toInt(); strokeWidth = 2f; style = Paint.Style.STROKE; isAntiAlias = true
        }

        // Only these relation types count as spouses, and only when both endpoints sit on the same
        // row.
        val spouseTypes = setOf("丈夫", "妻子")
        for (rel in relations) {
            val fp = positions[rel.fromId] ?: continue
            val tp = positions[rel.toId] ?: continue
            val f = Offset(fp.x + offsetX, fp.y + offsetY)
            val t = Offset(tp.x + offsetX, tp.y + offsetY)

            // Endpoints within 10 px vertically are treated as one generation row.
            val isSameLevel = Math.abs(fp.y - tp.y) <= 10f
            val isSpouse = isSameLevel && spouseTypes.contains(rel.type)

            when {
                isSpouse -> {
                    val pathY = f.y
                    // The spouse line runs between the facing node edges using the fixed nodeW, so
                    // centers at 200 and 500 give a line from 270 to 430.
                    val leftX = Math.min(f.x, t.x) + nodeW / 2
                    val rightX = Math.max(f.x, t.x) - nodeW / 2
                    // Draw spouse line at node mid-height
                    cv.drawLine(leftX, pathY, rightX, pathY, linePaint)
                }
                isSameLevel -> {
                    // Connector below both nodes, joined by a horizontal bar
                    val pathY = f.y + nodeH / 2 + 20f
                    val leftX = Math.min(f.x, t.x)
                    val rightX = Math.max(f.x, t.x)
                    // Other same-row pairs get a bracket: a 20 px drop from each node's bottom
                    // edge (center plus 26), joined by a bar at that depth.
                    cv.drawLine(leftX, f.y + nodeH / 2, leftX, pathY, linePaint)
                    cv.drawLine(leftX, pathY, rightX, pathY, linePaint)
                    cv.drawLine(rightX, t.y + nodeH / 2, rightX, pathY, linePaint)
                }
                else -> {
                    // Cross-row links always start from the upper endpoint, whatever the
                    // relation's direction. Each one drops 20 px below the upper node, jogs across
                    // to the lower node's x, then descends to the lower node's top edge.
                    val startY = if (f.y < t.y) f.y else t.y
                    val endY = if (f.y < t.y) t.y else f.y
                    val fixedX = if (f.y < t.y) f.x else t.x
                    val fixedStartY = startY + nodeH / 2
                    val fixedEndY = endY - nodeH / 2
                    val midY = fixedStartY + 20f
                    cv.drawLine(fixedX, fixedStartY, fixedX, midY, linePaint)
                    var tx = (if (f.y < t.y) t.x else f.x)
                    // When both x values are within 1 px, the jog is skipped and only a straight
                    // vertical line remains.
                    if (abs(fixedX - tx) > 1) {
                        cv.drawLine(fixedX, midY, tx, midY, linePaint)
                    }
                    cv.drawLine(tx, midY, tx, fixedEndY, linePaint)
                }
            }
        }

        // Draw nodes
        val nodeBgPaint = Paint().apply { color = 0xFF1A2744L.toInt(); style = Paint.Style.FILL; isAntiAlias = true }
        val nodeBorderPaint = Paint().apply { color = 0x26FFFFFFL.toInt(); strokeWidth = 2f; style = Paint.Style.STROKE; isAntiAlias = true }
        val namePaint = Paint().apply { color = 0xFFF0F4FFL.toInt(); textSize = 14f; textAlign = Paint.Align.CENTER; isAntiAlias = true; isFakeBoldText = true }
        val relPaint = Paint().apply { color = 0xFF8899AA.toInt(); textSize = 11f; textAlign = Paint.Align.CENTER; isAntiAlias = true }
        val highlightPaint = Paint().apply { color = 0xFF5B8DEFL.toInt(); strokeWidth = 3f; style = Paint.Style.STROKE; isAntiAlias = true }

        for (p in persons) {
            val pos = positions[p.id] ?: continue
            // The root is found by comparing with the empty id. It gets a fallback name and a
            // fixed relation label in place of relationLabel.
            val isMe = p.id == ""
            val px = pos.x + offsetX
            val py = pos.y + offsetY
            val name = p.name ?: if (isMe) "我" else "?"
            val rel = if (isMe) "本人" else (p.relationLabel ?: "")

            // Node width follows the name's text width, clamped
            val nw = (namePaint.measureText(name) + 20f).coerceIn(70f, 180f)
            // The node is taller only when a second text line will be drawn. For the width, a name
            // measuring 30 px gives 50, clamped up to 70, and one measuring 200 px gives 220,
            // clamped down to 180.
            val nh = if (showName && rel.isNotEmpty()) 52f else 44f

            val left = px - nw / 2
            val top = py - nh / 2
            val right = left + nw
            val bottom = top + nh
            val rr = RectF(left, top, right, bottom)

            // The fill is drawn before the borders, so the strokes stay visible on top of it.
            cv.drawRoundRect(rr, 12f, 12f, nodeBgPaint)
            // The root gets an extra ring 3px outside, and its own border also uses the highlight
            // paint.
            if (isMe) cv.drawRoundRect(RectF(left - 3, top - 3, right + 3, bottom + 3), 15f, 15f, highlightPaint)
            cv.drawRoundRect(rr, 12f, 12f, if (isMe) highlightPaint else nodeBorderPaint)

            // In the two-line layout the name sits just above center with the label below it; the
            // one-line layout lowers the name's baseline by 5 to roughly center the text.
            if (showName && rel.isNotEmpty()) {
                cv.drawText(name, px, py - 2, namePaint)
                cv.drawText(rel, px, py + 14, relPaint)
            } else {
                cv.drawText(name, px, py + 5, namePaint)
            }
        }

        return bmp
    }
}
