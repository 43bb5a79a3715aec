/*
 * Runs PersonRelationRepositoryImpl on a real database that is built for each test and closed
 * after it. One test collects observePersons on another dispatcher into a channel, inserts two
 * persons and a relation, and waits until the flow reports both. It then checks that saving edits
 * a person in place and that deleting a person also removes its relation. The other test checks
 * that a duplicate id, or a relation to a missing person, returns a failed Result and leaves the
 * stored rows as they were.
 */
package app.mapper

import androidx.test.core.app.ApplicationProvider
import com.renmenix.app.data.local.FamilyDatabase
import com.renmenix.app.data.local.buildDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.Person
import model.Relation2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.FamilyDatabaseHolder

@RunWith(RobolectricTestRunner::class)
class PersonRelationRepositoryImplTest {
    private lateinit var database: FamilyDatabase
    private lateinit var repository: PersonRelationRepositoryImpl

    @Before
    fun setUp() {
        database = buildDatabase(ApplicationProvider.getApplicationContext())
        // As SingletonBindingProvider's binding 1 builds it
        repository = PersonRelationRepositoryImpl(database.personDao(), database.relationDao())
    }

    @After
    fun tearDown() {
        database.close()
        // The holder is reset along with closing, so the closed database does not stay reachable
        // through it.
        FamilyDatabaseHolder.database = null
    }

    @Test
    fun personsAndRelationsAreAddedObservedEditedAndDeleted() = runBlocking {
        // Unlimited capacity means the collector never suspends on send while the test is busy
        // writing.
        val persons = Channel<List<Person>>(Channel.UNLIMITED)
        val observer = launch(Dispatchers.Default) { repository.observePersons().collect { persons.send(it) } }
        // The first emission is the empty table, before any insert.
        assertEquals(emptyList<Person>(), persons.receive())

        repository.insertPerson(Person("a", "甲", "男", 60, null, "父亲")).getOrThrow()
        repository.insertPerson(Person("b", "乙", "女", 30, "记", "我")).getOrThrow()
        val id = repository.insertRelation("b", "a", "父亲", false, true).getOrThrow()
        // Emissions may come before both inserts are seen, so it keeps reading until one lists two
        // persons, and fails after five seconds.
        withTimeout(5_000) { while (persons.receive().size < 2) Unit }
        observer.cancel()
        assertEquals(listOf(Relation2(id, "b", "a", "父亲", false, true)), repository.observeRelations().first())

        // Editing updates the row in place, so its relations stay.
        repository.savePerson(Person("a", "甲二", "男", 61, "改", "父亲", "爸")).getOrThrow()
        assertEquals(Person("a", "甲二", "男", 61, "改", "父亲", "爸"), repository.getPersonById("a"))
        assertEquals(1, repository.getRelationsOfPerson("a").size)

        repository.deletePerson("a").getOrThrow()
        assertNull(repository.getPersonById("a"))
        assertTrue(repository.observeRelations().first().isEmpty())
    }

    @Test
    fun failedWritesReportFailureAndChangeNothing() = runBlocking {
        repository.insertPerson(Person("a", "甲", "男", 60, null)).getOrThrow()
        assertTrue(repository.insertPerson(Person("a", "另", "女", null, null)).isFailure)
        assertEquals("甲", repository.getPersonById("a")?.name)
        // The foreign keys refuse a relation to a person who does not exist.
        assertTrue(repository.insertRelation("a", "nobody", "儿子", false, false).isFailure)
        assertTrue(repository.observeRelations().first().isEmpty())
    }
}
