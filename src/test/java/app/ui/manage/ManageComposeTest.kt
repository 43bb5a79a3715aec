/*
 * The shared base for the manage-screen tests. It provides a wrapped compose rule, an in-memory
 * repository and three sample persons. Property initialisers run for each test instance, so every
 * test starts with a new empty database whose only row is the root from ensureDefaultPerson. me
 * copies that root with a name, gender and age, while dad and mom are only built here, not stored.
 * Tests persist data through store and create view models through model, so that close cancels
 * them before the database closes. They wait with waitFor or awaitStored, which alternate compose
 * idling with short sleeps.
 */
package app.ui.manage

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.viewModelScope
import app.mapper.PersonRelationRepositoryImpl
import app.tree.hostedBy
import com.renmenix.app.data.local.FamilyDatabase
import com.renmenix.app.presentation.screens.manage.ManageViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.Person
import org.junit.After
import org.junit.Rule

/** The manage screen's tests: a compose rule over a ComponentActivity and a repository on an in-memory database. */
abstract class ManageComposeTest {
    /**
     * Passed to hostedBy; the rule returned there is the one JUnit applies.
     */
    protected val compose = createComposeRule()

    @get:Rule
    val host = hostedBy(compose)

    /**
     * Each test instance gets its own database, which close releases.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), FamilyDatabase::class.java).build()
    protected val repo = PersonRelationRepositoryImpl(db.personDao(), db.relationDao())
    // The app's own root (ensureDefaultPerson), named as its user names it
    protected val me = runBlocking { repo.ensureDefaultPerson(); repo.observePersons().first().single() }
        .copy(name = "我自己", gender = "男", age = 30)
    /**
     * The ids dad and mom are used directly as relation ends in the tests.
     */
    protected val dad = Person("dad", "张父", "男", 60, null, "父亲")
    protected val mom = Person("mom", "李母", "女", 58, null, "母亲")

    /**
     * Collected so close can cancel each model's scope.
     */
    private val models = mutableListOf<ManageViewModel>()

    // A view model whose load stops with the test
    protected fun model() = ManageViewModel(repo).also { models += it }

    @After
    fun close() {
        // Scopes are cancelled before the database closes, so no load runs against a closed
        // database.
        models.forEach { it.viewModelScope.cancel() }
        db.close()
    }

    // Stores the persons and (personA, type, personB) relations
    protected fun store(persons: List<Person>, vararg relations: Triple<String, String, String>) = runBlocking {
        persons.forEach { repo.savePerson(it) }
        // The triple lists the type in the middle, but insertRelation takes both ids first. Both
        // trailing flags are always false here.
        relations.forEach { (a, type, b) -> repo.insertRelation(a, b, type, false, false) }
    }

    // Room's threads get real time; what they post to the main looper runs between the checks
    protected fun waitFor(condition: () -> Boolean) {
        // 500 rounds of 10 ms give about five seconds, plus the idling time.
        repeat(500) {
            compose.waitForIdle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition never held")
    }

    /**
     * Runs the suspend read to completion on each round of waitFor.
     */
    protected fun <T> awaitStored(read: suspend () -> T, until: (T) -> Boolean) = waitFor { until(runBlocking { read() }) }

    /**
     * Limited to dialog nodes because the same names also appear in the popup menus.
     */
    protected fun inDialog(text: String) = compose.onNode(hasText(text) and hasAnyAncestor(isDialog()))

    protected fun deleteButtonsInDialog() = compose.onAllNodes(hasContentDescription("删除") and hasAnyAncestor(isDialog()))

    protected companion object {
        // Tall enough for every member row. A text field in a dialog never idles under a size
        // qualifier (robolectric#8460), so forms with one run at the default size and press the
        // buttons below its fold through their click action.
        const val TALL = "w411dp-h1600dp"
    }
}
