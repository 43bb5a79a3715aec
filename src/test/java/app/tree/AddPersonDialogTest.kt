/*
 * Checks that AddPersonDialog refuses a relation its anchor already has and passes a valid one to
 * its save callback. setUp stores the app's default root plus person "d" as the root's 父亲, then
 * builds a TreeViewModel over that data; the dialog uses the model to look up existing relations.
 * The save callback records its seven arguments as one list, so a single equality checks them all.
 * tearDown cancels the model's scope before the database closes and clears the DataStore, so no
 * setting carries into the next test.
 */
package app.tree

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.mapper.PersonRelationRepositoryImpl
import app.prefs.FamilyTreePrefs
import com.renmenix.app.data.local.FamilyDatabase
import com.renmenix.app.data.local.buildDatabase
import com.renmenix.app.presentation.screens.tree.AddPersonDialog
import com.renmenix.app.presentation.screens.tree.TreeViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.cancel
import androidx.lifecycle.viewModelScope
import model.Person
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.FamilyDatabaseHolder

@RunWith(RobolectricTestRunner::class)
class AddPersonDialogTest {
    private val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val host = hostedBy(rule)

    private lateinit var database: FamilyDatabase
    private lateinit var prefs: FamilyTreePrefs
    private lateinit var model: TreeViewModel
    private lateinit var root: String

    @Before
    fun setUp() = runBlocking {
        database = buildDatabase(ApplicationProvider.getApplicationContext())
        val repository = PersonRelationRepositoryImpl(database.personDao(), database.relationDao())
        prefs = FamilyTreePrefs(ApplicationProvider.getApplicationContext())
        // The app's own root, as its first start stores it
        repository.ensureDefaultPerson()
        // ensureDefaultPerson leaves exactly one person, so single() throws if setup stored
        // anything else.
        root = repository.observePersons().first().single().id
        // insertPerson returns a Result; getOrThrow stops setup on failure rather than testing
        // against a half-built tree.
        repository.insertPerson(Person("d", "老王", "男", 60, null, "父亲")).getOrThrow()
        // Stores root → "d" as 父亲 with both flags false, so the anchor already has a father.
        repository.insertRelation(root, "d", "父亲", false, false).getOrThrow()
        model = TreeViewModel(repository, prefs)
    }

    @After
    fun tearDown() = runBlocking {
        // Its observers would outlive the test otherwise
        model.viewModelScope.cancel()
        // The DataStore outlives the test process state, so it is emptied here.
        prefs.dataStore.edit { it.clear() }
        database.close()
        FamilyDatabaseHolder.database = null
    }

    @Test
    fun refusesASecondFatherAndHandsOnAChild() {
        val saved = mutableListOf<List<Any?>>()
        rule.setContent {
            AddPersonDialog("小明", "我", root, model, {}) { rel, name, gender, age, note, step, adopt ->
                saved += listOf(rel, name, gender, age, note, step, adopt)
            }
        }
        rule.onNodeWithText("锚点成员：小明（我）").assertIsDisplayed()
        rule.onNodeWithText("姓名").performTextInput("小刚")
        // 父亲 is the first relation chip and starts selected; the form scrolls in the dialog
        rule.onNodeWithText("添加").performScrollTo().performClick()
        // The refusal is shown only after work off the main thread, so the test waits until the
        // message appears.
        rule.settle { rule.onAllNodes(androidx.compose.ui.test.hasText("该成员已存在父亲")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("该成员已存在父亲").assertExists()
        // A refused relation must never reach the save callback.
        assertEquals(emptyList<Any>(), saved)

        rule.onNodeWithText("儿子").performScrollTo().performClick()
        rule.onNodeWithText("年龄").performScrollTo().performTextInput("5")
        rule.onNodeWithText("添加").performScrollTo().performClick()
        rule.settle { saved.isNotEmpty() }
        // The gender 男 comes from the form's default, the empty note arrives as null and both
        // flags stay false.
        assertEquals(listOf(listOf("儿子", "小刚", "男", 5, null, false, false)), saved)
    }
}
