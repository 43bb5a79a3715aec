/*
 * Drives SplashActivity under Robolectric through its exits to MainActivity: the timeout when no
 * ad can load, and the ad closing or failing. The main looper's clock moves only through idle and
 * idleFor, so the 3 s limit is checked by stepping to 2500 ms and then to 3000 ms. AdManager holds
 * static SDK flags and a cached splash ad that outlive a single activity. The @Before and @After
 * methods clear them so each test starts clean.
 */
package com.renmenix.app.presentation.screens.splash

import android.os.Looper
import android.view.ViewGroup
import androidx.test.ext.junit.runners.AndroidJUnit4
import ads.AdManager
import app.splash.SplashShowListener
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.renmenix.app.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class SplashActivityTest {

    @Before
    fun sdkStarted() {
        // The application started the SDK; let its start report arrive
        shadowOf(Looper.getMainLooper()).idle()
        // Drops any splash ad a previous test left cached, so this test's activity has to load its
        // own.
        AdManager.clearCachedSplash()
    }

    @After
    fun sdkIdle() {
        // sdkInitializing is static, and the timeout test sets it to true. Resetting it keeps
        // later tests from seeing a start that is still in progress.
        AdManager.sdkInitializing = false
        AdManager.clearCachedSplash()
    }

    @Test
    fun withNoAdReadyMovesToMainAfterTheTimeoutOnce() {
        // The SDK is still starting: nothing can load before the timeout
        TTAdSdk::class.java.getDeclaredField("ready").apply { isAccessible = true }.setBoolean(null, false)
        AdManager.sdkInitialized = false
        AdManager.sdkInitializing = true
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = shadowOf(controller.get())
        // At 2500 ms nothing has started yet. The next 500 ms reach the 3000 ms timeout, which
        // starts MainActivity and finishes the splash.
        idleFor(2500)
        assertNull(splash.nextStartedActivity)
        idleFor(500)
        assertEquals(MainActivity::class.java.name, splash.nextStartedActivity.component!!.className)
        assertTrue(controller.get().isFinishing)
        // The SDK start ending later, or coming back to the screen, starts nothing more
        AdManager.flushPendingCallbacks()
        // This walks the activity through pause, stop, restart, start and resume, so a start
        // triggered by onStart or onResume would show up as a second started activity.
        controller.pause().stop().restart().start().resume()
        idleFor(5000)
        // nextStartedActivity consumes the intent that the earlier assert already read, so null
        // here means nothing else was started.
        assertNull(splash.nextStartedActivity)
    }

    @Test
    fun showsTheAdAndMovesOnWhenItClosesOrFails() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The first child under android.R.id.content is taken as the splash container. Exactly one
        // child in it means the ad view was added.
        val container = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        assertNotNull(activity.splashAd)
        assertEquals(1, container.childCount)
        // Shown: the 3 s timeout no longer applies
        idleFor(3000)
        assertNull(shadowOf(activity).nextStartedActivity)
        // Closing the ad (its skip tap) moves on
        container.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A load that fails moves on as well
        AdManager.clearCachedSplash()
        // Only create() runs. The failure callback is then called directly with a null error,
        // which checks the fail path without a real load.
        val failing = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        SplashShowListener(failing).onSplashLoadFail(null)
        assertEquals(MainActivity::class.java.name, shadowOf(failing).nextStartedActivity.component!!.className)
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
