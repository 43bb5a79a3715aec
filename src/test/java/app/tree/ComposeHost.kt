/*
 * Shared helpers for the tree tests. hostedBy wraps a compose rule so that its host activity is
 * registered before the rule launches it. settle drives both the compose rule and Robolectric's
 * main looper until a condition holds. appRoot reads the default root person through the app's
 * singleton graph, then closes the graph's database and clears the holder. Test classes can
 * therefore call appRoot while their fields are built and still start with no open database.
 */
package app.tree

import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl
import com.renmenix.app.FamilyTreeApplication
import com.renmenix.app.data.local.FamilyDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.Person
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import repository.FamilyRepository
import storage.FamilyDatabaseHolder

/** The compose rule's host activity is no app activity, so it is made known to Robolectric first. */
fun hostedBy(compose: ComposeContentTestRule): RuleChain = RuleChain.outerRule(object : ExternalResource() {
    override fun before() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Without this entry Robolectric cannot resolve ComponentActivity, which no manifest
        // declares, and the launch fails.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }
}).around(compose)

/** Work runs off the main looper's clock too: serve the compose rule and the looper until done. */
fun ComposeTestRule.settle(done: () -> Boolean) {
    // At most 200 rounds with 20 ms sleeps, about 4 s plus idle time; on timeout it returns
    // silently, so callers check done() themselves.
    repeat(200) {
        waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
}

/** The root person as a fresh install stores it: ensureDefaultPerson through the singleton graph. */
fun appRoot(): Person {
    // Emptied first so the graph's provider does not hand back a database left in the holder.
    FamilyDatabaseHolder.database = null
    val graph = ApplicationProvider.getApplicationContext<FamilyTreeApplication>().generatedComponent() as SingletonComponentImpl
    val repository = graph.repositoryProvider.get() as FamilyRepository
    try {
        return runBlocking { repository.ensureDefaultPerson(); repository.observePersons().first().single() }
    } finally {
        (graph.databaseProvider.get() as FamilyDatabase).close()
        FamilyDatabaseHolder.database = null
    }
}
