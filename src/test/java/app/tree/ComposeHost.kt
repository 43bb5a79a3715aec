package app.tree

import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf

/** The compose rule's host activity is no app activity, so it is made known to Robolectric first. */
fun hostedBy(compose: ComposeContentTestRule): RuleChain = RuleChain.outerRule(object : ExternalResource() {
    override fun before() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }
}).around(compose)

/** Work runs off the main looper's clock too: serve the compose rule and the looper until done. */
fun ComposeContentTestRule.settle(done: () -> Boolean) {
    repeat(200) {
        waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
}
