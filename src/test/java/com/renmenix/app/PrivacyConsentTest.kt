/*
 * Robolectric Compose tests of the first-start privacy consent in MainActivity and of the
 * agreement documents. prefs comes from the application's singleton graph, and its DataStore is
 * cleared before and after every test so each one begins as a first start. Each test launches the
 * activity with ActivityScenario and finds nodes with waitFor, which polls up to five seconds for
 * a text to appear. Agreeing must persist the answer and skip the dialog on the next launch.
 * Declining must finish the activity with no key written. Documents must open from the consent
 * text or the profile page and close again.
 */
package com.renmenix.app

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.SingletonComponentImpl
import app.prefs.FamilyTreePrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
// Real text layout, so a tap lands on the link it aims at
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class PrivacyConsentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<FamilyTreeApplication>()
    private val prefs = (app.generatedComponent() as SingletonComponentImpl).prefsProvider.get() as FamilyTreePrefs

    @Before
    @After
    fun firstStart() = runBlocking<Unit> { prefs.dataStore.edit { it.clear() } }

    @Test
    fun agreeingStoresTheAnswerShowsTheTabsAndIsNotAskedAgain() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("同意并继续").performClick()
            waitFor("我的")
            assertTrue(runBlocking { prefs.agreedPrivacyFlow.first() })
        }
        // The second launch reads the stored answer, so the tabs appear and no consent button is
        // shown.
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("管理")
            compose.onNodeWithText("同意并继续").assertDoesNotExist()
        }
    }

    @Test
    fun decliningFinishesWithNothingStored() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var activity: MainActivity
            // The activity is captured so isFinishing can be checked after the click.
            scenario.onActivity { activity = it }
            waitFor("不同意并退出").performClick()
            compose.waitForIdle()
            assertTrue(activity.isFinishing)
            // A null value rather than false shows that declining wrote nothing.
            assertNull(runBlocking { prefs.dataStore.data.first()[FamilyTreePrefs.agreedPrivacyKey] })
        }
    }

    @Test
    fun aDocumentOpensFromTheConsentTextAndCloses() {
        ActivityScenario.launch(MainActivity::class.java).use {
            val text = waitFor("《用户协议》", substring = true)
            val layout = mutableListOf<TextLayoutResult>()
            // GetTextLayoutResult fills the list with the node's text layout, which gives
            // per-character positions.
            text.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
            // +2 steps past the opening 《 to the link's second character. If 《用户协议》 started at
            // index 10, offset 12 would be 户, well inside the link span rather than at its edge.
            val link = layout[0].layoutInput.text.indexOf("《用户协议》") + 2
            val box = layout[0].getBoundingBox(link)
            // The tap goes to the centre of that character's bounding box, so it lands on the link
            // range.
            text.performTouchInput { click(Offset(box.center.x, box.center.y)) }
            val body = app.getString(R.string.user_agreement)
            waitFor(body)
            compose.onNodeWithText("ok").performClick()
            compose.onNodeWithText(body).assertDoesNotExist()
            // Closing the document returns to the consent dialog, which is still unanswered.
            compose.onNodeWithText("同意并继续").assertExists()
        }
    }

    @Test
    fun aDocumentPageOpensFromTheProfilePageAndItsBackArrowClosesIt() {
        // Agreement is stored before launch, so the app opens straight to the tabs.
        runBlocking { prefs.setAgreedPrivacy(true) }
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("我的").performClick()
            // performScrollTo brings the item into view before it is clicked.
            waitFor("隐私政策").performScrollTo().performClick()
            val body = app.getString(R.string.privacy_policy)
            waitFor(body)
            compose.onNodeWithContentDescription("返回").performClick()
            compose.onNodeWithText(body).assertDoesNotExist()
            compose.onNodeWithText("协议与政策").assertExists()
        }
    }

    private fun waitFor(text: String, substring: Boolean = false) = compose.onNodeWithText(text, substring).also {
        // The wait goes through onAllNodes, so an absent node counts as false instead of failing.
        // The returned interaction is only resolved when it is used.
        compose.waitUntil(5000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
    }
}
