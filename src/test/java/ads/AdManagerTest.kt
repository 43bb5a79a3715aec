/*
 * Checks that AdManager.init holds callers until the SDK start finishes on the main looper and
 * then runs them in arrival order. A caller that comes after the start has finished runs at once.
 */
package ads

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bytedance.sdk.openadsdk.TTAdSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class AdManagerTest {

    @Test
    fun callersWaitForTheSdkStartThenRunAtOnce() {
        // A process whose SDK has not started yet
        shadowOf(Looper.getMainLooper()).idle()
        TTAdSdk::class.java.getDeclaredField("ready").apply { isAccessible = true }.setBoolean(null, false)
        AdManager.sdkInitialized = false
        AdManager.sdkInitializing = false
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val calls = mutableListOf<String>()
        AdManager.init(context) { calls += "first" }
        // A second caller while the start runs only waits with the first
        AdManager.init(context) { calls += "second" }
        // Neither callback runs inside init; both wait for the looper idle.
        assertEquals(emptyList<String>(), calls)
        assertFalse(AdManager.isSdkReady())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first", "second"), calls)
        assertTrue(AdManager.isSdkReady())
        // Once the SDK is ready, a new caller runs synchronously inside init.
        AdManager.init(context) { calls += "third" }
        assertEquals(listOf("first", "second", "third"), calls)
    }
}
