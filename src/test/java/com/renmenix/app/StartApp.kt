/*
 * Launches the manifest's launcher activity and advances the main looper in 100 ms steps until
 * that activity starts another one. It then captures that intent and launches it as a second
 * scenario. Once any semantics node with text exists, the window's decor view is drawn into an
 * ARGB bitmap and saved as a PNG. Finally every text value in the unmerged tree is printed.
 */
package com.renmenix.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (not a test: Surefire runs it only when named, `./build.sh -o test -Dtest=StartApp`).
 * Starts the app as Android does, from the launcher activity of the manifest, runs until MainActivity
 * shows, writes a screenshot (app/target/start-screen.png, or -Dscreenshot=path) and prints the texts
 * on the screen.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<FamilyTreeApplication>()
        // !! stops the run at once if the manifest declares no launcher activity.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("Launcher: ${launcher.component!!.className}")
        lateinit var next: Intent
        ActivityScenario.launch<Activity>(launcher).use { splash ->
            splash.onActivity { activity ->
                val started = shadowOf(activity)
                // Each pass moves the looper clock 100 ms so delayed posts run. There is no limit
                // on passes, so the loop runs until some activity is started.
                while (started.peekNextStartedActivity() == null) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                }
                // nextStartedActivity removes and returns the intent that was just peeked.
                next = started.nextStartedActivity
            }
        }
        println("Started: ${next.component!!.className}")
        // use has already closed the splash scenario, so only the captured activity runs from
        // here.
        ActivityScenario.launch<Activity>(next).use { main ->
            val texts = SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)
            // Waits up to 10 seconds for the first composed text, so the screenshot is not of an
            // empty window.
            compose.waitUntil(10_000) { compose.onAllNodes(texts).fetchSemanticsNodes().isNotEmpty() }
            // A relative path is resolved against the working directory.
            val file = File(System.getProperty("screenshot") ?: "target/start-screen.png").absoluteFile
            main.onActivity { activity ->
                val screen = activity.window.decorView
                // With the xhdpi qualifier, 1 dp is 2 px, so a full-screen decor view gives a 720
                // by 1520 pixel image.
                val image = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
                screen.draw(Canvas(image))
                // PNG is lossless, so the quality argument of 100 has no effect.
                file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Screenshot: $file")
            println("Texts on the screen:")
            // useUnmergedTree lists each text node on its own rather than merged into a parent.
            // flatMap is needed because Text holds a list of strings.
            compose.onAllNodes(texts, useUnmergedTree = true).fetchSemanticsNodes()
                .flatMap { it.config[SemanticsProperties.Text] }
                .forEach { println(it.text) }
        }
    }
}
