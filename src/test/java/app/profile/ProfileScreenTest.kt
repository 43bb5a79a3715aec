/*
 * Drives ProfileScreen under Compose, with a real database, repository and preferences behind
 * ProfileViewModel. Each test starts from a root person with an empty id, a father linked to it
 * and no deleted records. show then stores the given records as the undo list and sets the screen.
 * The tests check the member and undo counts, restoring the newest deletion after a reward video,
 * asking again while no video is ready, the delete confirmation switch, and clearing all data
 * after confirming.
 */
package app.profile

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import ads.AdManager
import app.mapper.PersonRelationRepositoryImpl
import app.prefs.FamilyTreePrefs
import com.renmenix.app.data.local.FamilyDatabase
import com.renmenix.app.data.local.buildDatabase
import com.renmenix.app.presentation.screens.profile.ProfileViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mediation.base.MediationAdapterBase
import model.Person
import model.PersonRelation
import model.Relation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import storage.FamilyDatabaseHolder

@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    val rule = createAndroidComposeRule<ComponentActivity>()

    // The host activity is no app activity: it is registered before the rule starts it
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val context = ApplicationProvider.getApplicationContext<Context>()
                shadowOf(context.packageManager)
                    .addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(rule)

    private lateinit var database: FamilyDatabase
    private lateinit var repository: PersonRelationRepositoryImpl
    private lateinit var prefs: FamilyTreePrefs
    /**
     * Nullable so that tearDown can tell whether show created one.
     */
    private var viewModel: ProfileViewModel? = null

    /**
     * The root has an empty id, and the relation inserted in setUp links from it to the father.
     */
    private val root = Person("", null, "", null, null, "")
    private val father = Person("f", "父", "男", 60, null, "父亲")

    @Before
    fun setUp() {
        database = buildDatabase(ApplicationProvider.getApplicationContext())
        repository = PersonRelationRepositoryImpl(database.personDao(), database.relationDao())
        prefs = FamilyTreePrefs(ApplicationProvider.getApplicationContext())
        runBlocking {
            // The preferences file outlives a test: start every test from the defaults
            prefs.setDeletedRecords("[]")
            prefs.setSkipDeleteConfirm(false)
            repository.insertPerson(root)
            repository.insertPerson(father)
            repository.insertRelation("", "f", "父亲", false, false)
        }
    }

    @After
    fun tearDown() {
        // The view model outlives the activity: its observers stop before the database closes
        viewModel?.viewModelScope?.cancel()
        runBlocking {
            prefs.setDeletedRecords("[]")
            prefs.setSkipDeleteConfirm(false)
        }
        database.close()
        FamilyDatabaseHolder.database = null
    }

    private fun record(id: String, name: String) = PersonRelation(
        Person(id, name, "男", 30, null, "兄弟"), listOf(Relation("f", id, "儿子")), 1L
    )

    private fun show(vararg records: PersonRelation) {
        // Written before the view model is created, so any read it makes on creation sees the
        // records.
        runBlocking { prefs.setDeletedRecords(MediationAdapterBase.serializeRelations(records.toList())) }
        viewModel = ProfileViewModel(repository, prefs)
        rule.setContent { ProfileScreen(viewModel!!, {}, {}) }
    }

    // The counts come from Room and DataStore off the main thread
    private fun waitForText(text: String) = rule.waitUntil(5_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun overviewShowsMemberCountAndUndoableDeletions() {
        show(record("b", "乙"), record("c", "丙"), record("d", "丁"))
        waitForText("3 条可撤回")
        rule.onNodeWithText("族谱成员数").assertExists()
        // The member count 2 is the root and the father; the three records live only in the undo
        // list, not in the database.
        rule.onNodeWithText("2").assertExists()
    }

    @Test
    fun undoRestoresTheNewestDeletionAfterTheRewardVideo() {
        // Initialising AdManager with the activity starts the preload that the first undo relies
        // on.
        AdManager.init(rule.activity) {}
        show(record("b", "乙"), record("c", "丙"))
        waitForText("2 条可撤回")

        // The preloaded video is watched to the end: the newest record comes back with its relation
        rule.onNodeWithText("观看广告撤回删除").performScrollTo().performClick()
        rule.onNodeWithText("观看广告").performClick()
        // 乙, given first to show, is the one restored, so the first record in the list counts as
        // the newest.
        waitForText("1 条可撤回")
        runBlocking {
            assertEquals("乙", repository.getPersonById("b")?.name)
            assertEquals(listOf("儿子"), repository.getRelationsOfPerson("b").map { it.type })
        }
        assertEquals("已恢复 乙", ShadowToast.getTextOfLatestToast())

        // That video is used up: no ad is ready, so a new one is requested
        rule.onNodeWithText("观看广告撤回删除").performClick()
        rule.onNodeWithText("观看广告").performClick()
        // No ad is ready right after the first one is used, so the toast shows; waitForIdle lets
        // the new request settle before the third try.
        assertEquals("广告加载中，请稍后再试", ShadowToast.getTextOfLatestToast())
        rule.waitForIdle()

        // The new video restores the last record; then nothing is left to undo
        rule.onNodeWithText("观看广告撤回删除").performClick()
        rule.onNodeWithText("观看广告").performClick()
        waitForText("暂无可撤回记录")
        // With no records left, the undo button reads 暂无可撤回记录 and is disabled.
        rule.onNodeWithText("暂无可撤回记录").assertIsNotEnabled()
        runBlocking { assertEquals("丙", repository.getPersonById("c")?.name) }
    }

    @Test
    fun deleteConfirmationSettingChangesAndIsRemembered() {
        // Set before show, so the screen first reads the switch as off.
        runBlocking { prefs.setSkipDeleteConfirm(true) }
        show()
        waitForText("已关闭，删除时不再弹窗确认")
        // One tap flips the stored value, and the flow then reads it back as false.
        rule.onNodeWithText("直接删除").performScrollTo().performClick()
        waitForText("已开启，删除时会弹窗确认")
        runBlocking { assertEquals(false, prefs.skipDeleteConfirmFlow.first()) }
    }

    @Test
    fun clearDataEmptiesPersonsRelationsAndUndoListAfterConfirmation() {
        show(record("b", "乙"))
        waitForText("1 条可撤回")
        rule.onNodeWithText("清空数据").performScrollTo().performClick()
        // Nothing is cleared until 确认清除 is tapped in the dialog.
        rule.onNodeWithText("确认清除").performClick()
        waitForText("0 条可撤回")
        // Persons, relations and the deleted records all end empty, the root and the father
        // included.
        runBlocking {
            assertEquals(0, repository.observePersons().first().size)
            assertEquals(0, repository.observeRelations().first().size)
            assertEquals("[]", prefs.getDeletedRecords())
        }
    }
}
