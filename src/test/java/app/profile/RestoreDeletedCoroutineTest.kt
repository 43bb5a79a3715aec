/*
 * Checks restoring a deleted-person record through ProfileViewModel, against a database from
 * buildDatabase and the prefs store. The restore helper subscribes to the view model's event flow
 * before it runs RestoreDeletedCoroutine, so the one event the run emits is caught and returned.
 * One test covers two paths in order. First, a restore whose insert fails must emit
 * RestoreFailedEvent and leave the stored records as they were. Then an empty record list must
 * emit NotFoundEvent.
 */
package app.profile

import androidx.test.core.app.ApplicationProvider
import app.mapper.PersonRelationRepositoryImpl
import app.prefs.FamilyTreePrefs
import com.renmenix.app.data.local.FamilyDatabase
import com.renmenix.app.data.local.buildDatabase
import com.renmenix.app.presentation.screens.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mediation.base.MediationAdapterBase
import model.Person
import model.PersonRelation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.FamilyDatabaseHolder

@RunWith(RobolectricTestRunner::class)
class RestoreDeletedCoroutineTest {
    private val database: FamilyDatabase = buildDatabase(ApplicationProvider.getApplicationContext())
    private val repository = PersonRelationRepositoryImpl(database.personDao(), database.relationDao())
    private val prefs = FamilyTreePrefs(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() {
        database.close()
        // Clears the shared holder so the next test does not find this closed instance there.
        FamilyDatabaseHolder.database = null
    }

    private suspend fun restore(viewModel: ProfileViewModel): ProfileEvent {
        val event = kotlinx.coroutines.coroutineScope {
            // UNDISPATCHED starts the collector at once, up to its first suspension, so an event
            // emitted during run() is already being awaited; a normally dispatched collector may
            // start only after the event has passed.
            val next = async(start = CoroutineStart.UNDISPATCHED) { viewModel.eventFlow.first() }
            RestoreDeletedCoroutine(viewModel).run()
            next
        }
        // coroutineScope has already waited for its child, so this await only hands back the
        // finished value.
        return event.await()
    }

    @Test
    fun aFailedRestoreKeepsTheRecordAndAnEmptyListReportsNotFound() = runBlocking {
        // The record's person is stored again already: the insert fails
        val person = Person("b", "乙", "男", 30, null, "兄弟")
        repository.insertPerson(person)
        // One record for the same person with no relations, serialized to the string the prefs
        // hold.
        val records = MediationAdapterBase.serializeRelations(listOf(PersonRelation(person, emptyList(), 1L)))
        prefs.setDeletedRecords(records)
        val viewModel = ProfileViewModel(repository, prefs)

        assertTrue(restore(viewModel) is RestoreFailedEvent)
        // The failed restore must leave the stored string exactly as it was written.
        assertEquals(records, prefs.getDeletedRecords())

        // An empty serialized list leaves nothing to restore.
        prefs.setDeletedRecords("[]")
        assertEquals(NotFoundEvent, restore(viewModel))
    }
}
