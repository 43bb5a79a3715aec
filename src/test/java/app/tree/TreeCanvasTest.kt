/*
 * Checks the gestures TreeCanvas handles. One tap selects a person, a second tap within the window
 * edits them, the "+" button adds a relative, and a drag pans the drawing. The root's screen
 * position is recomputed from TreeLayout.layoutFamily, because the first draw centres the laid-out
 * tree, and the taps land there. The compose main clock is frozen before tapping, so the "+" stays
 * up, and the tap timing follows the test clock through the instrumented package.
 */
package app.tree

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.click
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.activity.ComponentActivity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import model.Person
import model.Relation2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The tap handler's clock (System.currentTimeMillis) then follows the test clock, not the wall clock
@Config(instrumentedPackages = ["app.tree"])
class TreeCanvasTest {
    private val rule = createAndroidComposeRule<ComponentActivity>()

    /** Robolectric lays the window out but draws no frame: draw it once, as the first frame would. */
    private fun drawOnce() = rule.runOnIdle {
        val root = rule.activity.window.decorView
        // The bitmap matches the decor view's laid-out size, so the whole window is drawn once.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    @get:Rule
    val host = hostedBy(rule)

    /**
     * appRoot opens and closes the database while the field is initialised, before the rule
     * starts.
     */
    private val persons = listOf(appRoot(), Person("d", "老王", "男", 60, null, "父亲"))
    private val root = persons[0].id
    private val relations = listOf(Relation2(1, root, "d", "父亲", false, false))

    @Test
    fun tapSelectsSecondTapEditsPlusAddsAndDragPans() {
        val events = mutableListOf<String>()
        rule.setContent {
            Box(Modifier.size(360.dp, 560.dp)) {
                TreeCanvas(
                    persons, relations, root, true,
                    { events += "select:$it" }, { events += "edit:$it" }, { events += "add:$it" },
                    Modifier.testTag("tree")
                )
            }
        }
        // The node's size is in pixels, the same units the layout and touch offsets use.
        val size = rule.onNodeWithTag("tree").fetchSemanticsNode().size
        // Where the first draw centres the laid-out tree at scale 1
        val pos = TreeLayout.layoutFamily(persons, relations, root, size.width.toFloat(), size.height.toFloat())
        // The midpoint of the positions' bounding box: x from 100 to 300 gives 200.
        val mid = Offset(
            (pos.values.minOf { it.x } + pos.values.maxOf { it.x }) / 2f,
            (pos.values.minOf { it.y } + pos.values.maxOf { it.y }) / 2f
        )
        // Moves the box centre onto the canvas centre; with width 720, root x 150 and mid x 200,
        // the tap's x is 150 + 360 − 200 = 310.
        val me = pos.getValue(root) + Offset(size.width / 2f, size.height / 2f) - mid

        drawOnce()
        // Time stands still from here, so the "+" stays up
        rule.mainClock.autoAdvance = false
        val tree = rule.onNodeWithTag("tree")
        // Two taps 50 ms apart, well inside the 300 ms of a second tap
        tree.performTouchInput { doubleClick(me, delayMillis = 50) }
        // The first tap selects and the second, 50 ms later, edits, in that order.
        assertEquals(listOf("select:$root", "edit:$root"), events)

        tree.performTouchInput { click(me) }
        // The tap's state change reaches the composition through the main looper
        shadowOf(Looper.getMainLooper()).idle()
        // One frame lets the composition show the "+" for the new selection.
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithContentDescription("Add relative").performClick()
        assertEquals(listOf("select:$root", "edit:$root", "select:$root", "add:$root"), events)

        // A drag moves the drawing: the old spot is now empty, the moved one holds the root
        tree.performTouchInput { swipe(Offset(20f, 20f), Offset(120f, 20f), 200) }
        events.clear()
        tree.performTouchInput { click(me) }
        // The old spot no longer holds anyone, so the tap raises no event.
        assertEquals(emptyList<String>(), events)
        tree.performTouchInput { click(me + Offset(100f, 0f)) }
        assertEquals(1, events.size)
        // The clock is frozen, so this may count as a first or a second tap; only the root's id is
        // checked.
        assertTrue(events.single().endsWith(":$root"))
    }
}
