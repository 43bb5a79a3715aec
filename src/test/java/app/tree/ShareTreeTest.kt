/*
 * Runs shareTreeTask on a fixed two-person tree and checks both outcomes. On success, a PNG is
 * written to the cache and sent through a chooser; on failure, a toast is shown. The state holds
 * the app's root and a father linked by one relation, with the root selected. share launches the
 * task on Dispatchers.Main and spins Robolectric's main looper until the job completes, because
 * nothing else advances that looper in a plain test.
 */
package app.tree

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.Person
import model.Relation2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareTreeTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * appRoot reads the database while the test instance is built and closes it again before any
     * test runs.
     */
    private val root = appRoot()
    private val state = mutableStateOf(
        TreeUiState(
            listOf(root, Person("d", "老王", "男", 60, null, "父亲")),
            listOf(Relation2(1, root.id, "d", "父亲", false, false)),
            root.id, true, false, false, false, false, 0
        )
    )

    /** Runs the task as the screen does (from a main-thread scope), serving the main looper until it ends. */
    private fun share(context: Context, loading: MutableState<Boolean> = mutableStateOf(false)) {
        // The loop idles the looper, then sleeps 10 ms so work on other threads can move on, until
        // the job completes.
        val job = CoroutineScope(Dispatchers.Main).launch { shareTreeTask(context, loading, state) }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Lets Compose apply the loading flag's writes now, not in a later test
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sharesAPngFromTheCacheThroughTheChooser() {
        val loading = mutableStateOf(false)
        share(app, loading)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // The task must leave loading false again once it ends.
        assertFalse(loading.value)

        // The chooser is started through the application context, so its shadow records the
        // intent.
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        // Only with this flag can the receiving app read the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.renmenix.app.fileprovider", uri.authority)
        // The URI's last segment names the file inside cache/share_images.
        val file = File(File(app.cacheDir, "share_images"), uri.lastPathSegment!!)
        assertTrue(file.length() > 0)
        // The first four bytes must be the PNG signature; masking with 0xFF turns the signed byte
        // 0x89, read as -119, back into 137.
        assertEquals(listOf(0x89, 'P'.code, 'N'.code, 'G'.code), file.readBytes().take(4).map { it.toInt() and 0xFF })
    }

    @Test
    fun aFailedShareShowsTheToast() {
        // No provider answers this package's authority, so the content URI cannot be made
        val other = object : ContextWrapper(app) {
            override fun getPackageName() = "org.example.other"
        }
        share(other)
        // The toast text must start with 分享失败.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"))
    }
}
