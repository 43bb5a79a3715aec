/*
 * Tests TreeViewModel against a real Room database and real preferences under Robolectric. The
 * tests poll the model's state flow instead of joining its coroutines. setUp resets the stored
 * deleted records and the delete-confirm flag. It then builds the model and waits until start-up
 * leaves exactly one person, the root whose id every test adds relatives to. Each test calls the
 * model, then reads back through both the repository and the preference flows. tearDown cancels
 * the model's scope first, and only then wipes the preference store and closes the database.
 */
package app.tree

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.mapper.PersonRelationRepositoryImpl
import app.prefs.FamilyTreePrefs
import com.renmenix.app.data.local.FamilyDatabase
import com.renmenix.app.data.local.buildDatabase
import com.renmenix.app.presentation.screens.tree.TreeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.cancel
import androidx.lifecycle.viewModelScope
import mediation.base.MediationAdapterBase
import model.Person
import model.Relation as DeletedRelation
import androidx.compose.runtime.MutableState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.FamilyDatabaseHolder

@RunWith(RobolectricTestRunner::class)
class TreeViewModelTest {
    /**
     * A new database is built for every test; tearDown closes it.
     */
    private lateinit var database: FamilyDatabase
    private lateinit var repository: PersonRelationRepositoryImpl
    private lateinit var prefs: FamilyTreePrefs
    private lateinit var model: TreeViewModel
    /**
     * Id of the person the model creates on start, and the anchor for the relatives each test
     * adds.
     */
    private lateinit var root: String

    @Before
    fun setUp() = runBlocking {
        database = buildDatabase(ApplicationProvider.getApplicationContext())
        repository = PersonRelationRepositoryImpl(database.personDao(), database.relationDao())
        prefs = FamilyTreePrefs(ApplicationProvider.getApplicationContext())
        // An empty JSON list, so after the delete test the parsed records hold exactly that test's
        // one record and single() succeeds.
        prefs.setDeletedRecords("[]")
        // Starting from false lets the skip-confirm test see a real change when it sets true.
        prefs.setSkipDeleteConfirm(false)
        // The view model stores the app's own root on start (ensureDefaultPerson)
        model = TreeViewModel(repository, prefs)
        // Waits until loading has ended with exactly one person. If that never happens, awaitState
        // throws after about five seconds.
        root = awaitState { !it.isLoading && it.persons.size == 1 }.persons.single().id
    }

    @After
    fun tearDown() = runBlocking {
        // Its observers would outlive the test otherwise
        model.viewModelScope.cancel()
        // The preferences store outlives the test in this process: leave it as found
        prefs.dataStore.edit { it.clear() }
        database.close()
        // Drops the static reference to the database closed just above.
        FamilyDatabaseHolder.database = null
        // Lets Compose apply this test's state writes now, not in a later test
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper (viewModelScope) until the state matches. */
    private fun awaitState(check: (TreeUiState) -> Boolean): TreeUiState {
        // 250 rounds with a 20 ms sleep give a budget of roughly five seconds, plus the looper
        // work itself.
        repeat(250) {
            // Under Robolectric, viewModelScope work is queued on the main looper, so it has to be
            // drained before each check can see new state.
            shadowOf(Looper.getMainLooper()).idle()
            if (check(model.uiStateFlow.value)) return model.uiStateFlow.value
            Thread.sleep(20)
        }
        throw AssertionError("state never matched: ${model.uiStateFlow.value}")
    }

    /**
     * The save callback records only the relation name, so an empty saved list means the check
     * refused. The other form states are fixed: a 男 person named 老王 with the remaining fields
     * empty or false.
     */
    private fun relationCheck(relation: String, anchorId: String, saved: MutableList<String>, error: MutableState<String?>) =
        RelationCheckJob(
            model, anchorId, { rel, _, _, _, _, _, _ -> saved += rel }, mutableStateOf(relation),
            error, mutableStateOf("老王"), mutableStateOf("男"), mutableStateOf(""),
            mutableStateOf(""), mutableStateOf(false), mutableStateOf(false)
        )

    @Test
    fun addsARelativeWithAComputedTitleAndRefusesASecondFather() = runBlocking {
        // The reads that follow expect 老王 to be stored, with his computed title, once this call
        // returns.
        model.addRelative("我", "父亲", "男", false, false, "老王", 60, null, root)
        val dad = repository.observePersons().first().single { it.name == "老王" }
        assertEquals("父亲", dad.titleFromMe)
        // Adds a mother of the father with the fifth argument true. The test expects the title
        // seen from the root to be 养奶奶 rather than plain 奶奶.
        model.addRelative("父亲", "母亲", "女", false, true, "奶奶名", null, null, dad.id)
        assertEquals("养奶奶", repository.observePersons().first().single { it.name == "奶奶名" }.titleFromMe)
        // The new person becomes the selection, and the add history counts one more
        val state = awaitState { it.persons.size == 3 }
        // Two adds so far, so the count is 2.
        assertEquals(2, state.undoCount)

        val saved = mutableListOf<String>()
        val error = mutableStateOf<String?>(null)
        // The root already has 老王 as 父亲, so the check sets the error and saves nothing. 妻子 has no
        // such limit and is saved.
        relationCheck("父亲", root, saved, error).run()
        assertEquals(emptyList<String>(), saved)
        assertEquals("该成员已存在父亲", error.value)
        relationCheck("妻子", root, saved, error).run()
        assertEquals(listOf("妻子"), saved)
        // A parent stored as (parent, child, 儿子) counts too: a 女 parent as the mother, not the father
        val grandma = repository.observePersons().first().single { it.name == "奶奶名" }
        model.addRelative("奶奶", "儿子", "男", false, false, "小叔", null, null, grandma.id)
        val uncle = repository.observePersons().first().single { it.name == "小叔" }.id
        // The uncle's only parent is the 女 grandmother, so 母亲 is refused. 父亲 passes and is
        // appended after 妻子.
        relationCheck("母亲", uncle, saved, error).run()
        assertEquals("该成员已存在母亲", error.value)
        relationCheck("父亲", uncle, saved, error).run()
        assertEquals(listOf("妻子", "父亲"), saved)
    }

    @Test
    fun editsDeletesWithAnUndoRecordAndRemembersSkipConfirm() = runBlocking {
        model.addRelative("我", "儿子", "男", false, false, "小小", 5, null, root)
        val son = repository.observePersons().first().single { it.name == "小小" }
        // Changes name, age, note and titleOverride in one update. The stored row must still keep
        // the id, the gender and the computed 儿子 title.
        model.updatePerson(son.copy(name = "小宝", age = 6, note = "记", titleOverride = "宝宝"))
        awaitState { s -> s.persons.any { it.name == "小宝" } }
        assertEquals(Person(son.id, "小宝", "男", 6, "记", "儿子", "宝宝"), repository.getPersonById(son.id))

        // Besides removing the person, the delete must also remove the person's relation to the
        // root. It must store an undo record that holds the person and that relation.
        model.deletePerson(son.id)
        awaitState { s -> s.persons.none { it.id == son.id } }
        assertNull(repository.getPersonById(son.id))
        assertTrue(repository.getRelationsOfPerson(root).isEmpty())
        val record = MediationAdapterBase.parseRelationList(prefs.getDeletedRecords()).single()
        assertEquals(son.id, record.person.id)
        assertEquals("宝宝", record.person.titleOverride)
        assertEquals(listOf(DeletedRelation(root, son.id, "儿子")), record.relations)

        // The flag has to reach both the UI state and the stored preference.
        model.setSkipDeleteConfirm(true)
        assertTrue(awaitState { it.skipDeleteConfirm }.skipDeleteConfirm)
        assertTrue(prefs.skipDeleteConfirmFlow.first())
    }

    @Test
    fun nameToggleSwitchesTheLabelsAndIsRemembered() = runBlocking {
        // The starting value is not assumed; the toggle only has to invert it and persist the
        // result.
        val shown = awaitState { !it.isLoading }.showName
        model.toggleShowName()
        awaitState { it.showName == !shown }
        assertEquals(!shown, prefs.showNameFlow.first())
    }

    @Test
    fun tapSelectsThePersonInPrefs() = runBlocking {
        // Inserted straight through the repository, bypassing the model. sendTreeAction with the
        // id stands for the tap.
        repository.insertPerson(Person("d", "老王", "男", 60, null, "父亲")).getOrThrow()
        model.sendTreeAction("d")
        awaitState { it.selectedId == "d" }
        assertEquals("d", prefs.selectedIdFlow.first())
    }
}
