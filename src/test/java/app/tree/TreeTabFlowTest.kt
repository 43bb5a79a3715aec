/*
 * Runs the real MainActivity on a 320×640 dp screen from a fresh install. Through the tree tab's
 * dialogs it adds, refuses and deletes family members, then checks both the view model's state and
 * the stored prefs. freshInstall clears the prefs except the privacy agreement, launches the
 * activity and waits for the lone root. It then lets the banner settle, works out the canvas
 * rectangle from the nodes around it, and finds the offset the first draw uses to centre the root.
 * A tap lands where TreeLayout.layoutFamily, given the screen's own inputs, places a person, plus
 * the canvas origin and that offset. The helpers build on each other: tap, openAdd, submit, add
 * and refusedSecondFather.
 */
package app.tree

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.center
import androidx.compose.ui.test.click
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.SingletonComponentImpl
import app.prefs.FamilyTreePrefs
import com.renmenix.app.FamilyTreeApplication
import com.renmenix.app.MainActivity
import com.renmenix.app.data.local.FamilyDatabase
import com.renmenix.app.presentation.screens.tree.TreeViewModel
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mediation.base.MediationAdapterBase
import model.Relation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import storage.FamilyDatabaseHolder

/** The tree tab as a new user meets it: MainActivity on a fresh install, family added through its dialogs. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The tap handler's clock (System.currentTimeMillis) follows the test clock
@Config(qualifiers = "w320dp-h640dp", instrumentedPackages = ["app.tree"])
class TreeTabFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val graph = ApplicationProvider.getApplicationContext<FamilyTreeApplication>().generatedComponent() as SingletonComponentImpl
    /**
     * The prefs come from the app's own graph, so the test reads the same instance the screens
     * write.
     */
    private val prefs = graph.prefsProvider.get() as FamilyTreePrefs
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var model: TreeViewModel
    private lateinit var canvas: Rect
    private var centring = Offset.Zero
    /**
     * A getter, so each use reads the flow's latest value, not a copy taken once.
     */
    private val state get() = model.uiStateFlow.value

    @Before
    fun freshInstall() {
        // Cleared before launch so the app's graph opens its own database rather than reusing one
        // left in the holder.
        FamilyDatabaseHolder.database = null
        // Everything is cleared, then the privacy agreement is stored as true before the activity
        // starts.
        runBlocking { prefs.dataStore.edit { it.clear(); it[FamilyTreePrefs.agreedPrivacyKey] = true } }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { model = ViewModelProvider(it)[TreeViewModel::class.java] }
        // The app stores only the root on a fresh start, so one person and no loading mark a ready
        // tree.
        await { !state.isLoading && state.persons.size == 1 }
        // The banner below the canvas shows or goes within 3 s: the canvas keeps its size after that
        compose.mainClock.advanceTimeBy(3_500)
        // The canvas lies between the buttons (16 dp below) and the empty-tree hint (32 dp above its text)
        val dp = ApplicationProvider.getApplicationContext<FamilyTreeApplication>().resources.displayMetrics.density
        // With density 2 and the share button's bottom at 200 px, the canvas top is 200 + 32 = 232
        // px.
        val top = compose.onNodeWithText("分享").fetchSemanticsNode().boundsInRoot.bottom + 16 * dp
        val hint = compose.onNodeWithText("点击『任意成员』再点『+』可添加家人").fetchSemanticsNode().boundsInRoot
        // The canvas is 32 dp narrower than the root and centred on the hint: at density 1 a 320
        // px root gives 288 px.
        val width = compose.onRoot().fetchSemanticsNode().size.width - 32 * dp
        canvas = Rect(hint.center.x - width / 2, top, hint.center.x + width / 2, hint.bottom + 32 * dp)
        // The first draw centres the lone root
        centring = canvas.size.center - layout().getValue(root())
        draw()
    }

    @After
    fun close() {
        // The activity is closed before its database, so no screen is still reading it.
        scenario.close()
        runBlocking { prefs.dataStore.edit { it.clear() } }
        (graph.databaseProvider.get() as FamilyDatabase).close()
        FamilyDatabaseHolder.database = null
    }

    private fun root() = state.persons.single { it.isSelf() }.id

    private fun id(name: String) = state.persons.single { it.name == name }.id

    /**
     * The layout is rooted at the current selection, so it changes whenever the selection does.
     */
    private fun layout() = TreeLayout.layoutFamily(state.persons, state.relations, state.selectedId, canvas.width, canvas.height)

    /** Robolectric draws no frame: draw one, which lays the tree out as the screen shows it. */
    private fun draw() = scenario.onActivity {
        val view = it.window.decorView
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
    }

    /**
     * Turns a layout position into a root-relative screen point: canvas origin, plus the centring,
     * plus the layout position.
     */
    private fun at(id: String) = canvas.topLeft + centring + layout().getValue(id)

    /** A tap on a person a while after the last one, so it is no second tap; time stands still during it. */
    private fun tap(id: String, double: Boolean = false, hold: Boolean = false) {
        // Idling one second puts the last tap outside the second-tap window, so this tap starts
        // fresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.waitForIdle()
        compose.mainClock.autoAdvance = false
        // A fresh draw makes the screen's positions match the layout recomputed for this state.
        draw()
        compose.onRoot().performTouchInput { if (double) doubleClick(at(id), 50) else click(at(id)) }
        // With hold the clock stays frozen, so openAdd can still press the "+".
        compose.mainClock.autoAdvance = !hold
    }

    private fun openAdd(anchorId: String) {
        // The "+" hides after 3 s: it is pressed before time moves on
        tap(anchorId, hold = true)
        shadowOf(Looper.getMainLooper()).idle()
        // One frame lets the selection show the "+" before it is pressed.
        compose.mainClock.advanceTimeByFrame()
        compose.onNodeWithContentDescription("Add relative").performClick()
        // The clock runs again so the dialog's work can go on.
        compose.mainClock.autoAdvance = true
    }

    private fun submit(relation: String, name: String, gender: String = "男") {
        compose.onNodeWithText(relation).performScrollTo().performClick()
        compose.onNodeWithText("姓名").performTextInput(name)
        compose.onNodeWithText(gender).performScrollTo().performClick()
        compose.onNodeWithText("添加").performScrollTo().performClick()
    }

    private fun add(anchorId: String, relation: String, name: String, gender: String = "男"): String {
        openAdd(anchorId)
        submit(relation, name, gender)
        // The dialog selects the new person once it is stored, so the wait checks the name and the
        // selection together.
        await { state.persons.any { it.name == name && it.id == state.selectedId } }
        return id(name)
    }

    private fun refusedSecondFather(anchorId: String) {
        // The count taken before the attempt must be unchanged once the dialog is cancelled.
        val count = state.persons.size
        openAdd(anchorId)
        submit("父亲", "老李")
        await { compose.onAllNodes(hasText("该成员已存在父亲")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("取消").performScrollTo().performClick()
        // 添加人员 belongs to the add dialog; its absence shows the dialog has closed.
        await { !shows("添加人员") }
        assertEquals(count, state.persons.size)
    }

    private fun await(done: () -> Boolean) {
        compose.settle(done)
        // settle gives up silently, so this assertion fails with the state dump when the condition
        // never held.
        assertTrue("never came: $state", done())
    }

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theRootShowsAndAFatherAndASonAddedToItAreDrawnARowAboveAndBelow() {
        val root = root()
        val father = add(root, "父亲", "老王")
        val son = add(root, "儿子", "小宝")
        // Relations are stored from the anchor: (root, father, 父亲) and (root, son, 儿子).
        assertTrue(state.relations.any { it.personA == root && it.personB == father && it.type == "父亲" })
        assertTrue(state.relations.any { it.personA == root && it.personB == son && it.type == "儿子" })
        val rows = layout()
        assertTrue(rows.getValue(father).y < rows.getValue(root).y)
        assertTrue(rows.getValue(root).y < rows.getValue(son).y)
        // The father stands where the screen draws him: a tap there selects him
        tap(father)
        await { state.selectedId == father }
    }

    @Test
    fun aSecondFatherIsRefusedWhicheverWayTheFirstWasStored() {
        val root = root()
        val father = add(root, "父亲", "老王")
        // The root's father is stored with the root as personA.
        refusedSecondFather(root)
        // 小刚 stored as 老王's son: (老王, 小刚, 儿子)
        val son = add(father, "儿子", "小刚")
        refusedSecondFather(son)
    }

    @Test
    fun deletingAsksUnlessToldNotToAndKeepsAnUndoRecord() {
        val root = root()
        val first = add(root, "儿子", "小宝")
        val second = add(root, "女儿", "小丽", "女")

        tap(first, double = true)
        compose.onNodeWithText("删除成员").performScrollTo().performClick()
        compose.onNodeWithText("确认删除").assertExists()
        // Two nodes read 取消; the confirmation's button is the last of them.
        compose.onAllNodes(hasText("取消")).onLast().performClick()
        await { !shows("确认删除") }
        assertTrue(state.persons.any { it.id == first })

        compose.onNodeWithText("删除成员").performScrollTo().performClick()
        // The only toggleable node is the "don't ask again" choice, which is stored as
        // skipDeleteConfirm.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("删除").performClick()
        // The delete ends by moving the selection from 小宝 back to the root: the tree is still only then
        await { state.persons.none { it.id == first } && state.skipDeleteConfirm && state.selectedId == root }
        assertTrue(state.relations.none { it.personA == first || it.personB == first })
        // The stored records must hold exactly one entry, for 小宝.
        val record = MediationAdapterBase.parseRelationList(runBlocking { prefs.getDeletedRecords() }).single()
        assertEquals(first, record.person.id)
        // The record keeps the relation as it was stored: (root, 小宝, 儿子).
        assertEquals(listOf(Relation(root, first, "儿子")), record.relations)

        // A selection moves the selected generation to the centre: 小丽 is selected before her double tap
        tap(second)
        await { state.selectedId == second }
        tap(second, double = true)
        compose.onNodeWithText("删除成员").performScrollTo().performClick()
        await { state.persons.none { it.id == second } }
        // With the choice stored, the second delete goes ahead without the confirmation.
        assertFalse(shows("确认删除"))
        assertTrue(runBlocking { prefs.skipDeleteConfirmFlow.first() })
    }
}
