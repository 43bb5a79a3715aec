/*
 * Renders TreeScreen for a view model over a fresh database and checks what a first start shows:
 * the title, the share button, the empty-tree hint and the name toggle. setUp only opens the
 * database and prefs; the test builds the view model itself before setContent. tearDown cancels
 * the model's scope before the DataStore is cleared and the database closes. Pressing 仅姓名 must
 * switch the label to 姓名+称谓 and store true in showNameFlow.
 */
package app.tree

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.mapper.PersonRelationRepositoryImpl
import app.prefs.FamilyTreePrefs
import com.renmenix.app.data.local.FamilyDatabase
import com.renmenix.app.data.local.buildDatabase
import com.renmenix.app.presentation.screens.tree.TreeViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.cancel
import androidx.lifecycle.viewModelScope
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.FamilyDatabaseHolder

@RunWith(RobolectricTestRunner::class)
class TreeScreenTest {
    private val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val host = hostedBy(rule)

    private lateinit var database: FamilyDatabase
    private lateinit var prefs: FamilyTreePrefs
    private lateinit var model: TreeViewModel

    @Before
    fun setUp() {
        database = buildDatabase(ApplicationProvider.getApplicationContext())
        prefs = FamilyTreePrefs(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() = runBlocking {
        // Its observers would outlive the test otherwise
        model.viewModelScope.cancel()
        prefs.dataStore.edit { it.clear() }
        database.close()
        FamilyDatabaseHolder.database = null
    }

    /**
     * Counts matching nodes instead of asserting on one, so it returns false rather than throwing
     * while the text is absent.
     */
    private fun shows(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun tabShowsTheTreeScreenAndItsNameToggle() {
        // The view model stores the app's own root on start (ensureDefaultPerson)
        model = TreeViewModel(PersonRelationRepositoryImpl(database.personDao(), database.relationDao()), prefs)
        rule.setContent { TreeScreen(model) }

        rule.onNodeWithText("族谱").assertIsDisplayed()
        rule.onNodeWithText("分享").assertIsDisplayed()
        // Only the root person so far: the hint on how to add family shows
        rule.settle { shows("点击『任意成员』再点『+』可添加家人") }
        rule.onNodeWithText("点击『任意成员』再点『+』可添加家人").assertIsDisplayed()

        // A fresh install shows names only
        rule.settle { shows("仅姓名") }
        rule.onNodeWithText("仅姓名").performClick()
        rule.settle { shows("姓名+称谓") }
        rule.onNodeWithText("姓名+称谓").assertIsDisplayed()
        // first() reads the flow's current value, which the toggle has just written.
        assertTrue(runBlocking { prefs.showNameFlow.first() })
    }
}
