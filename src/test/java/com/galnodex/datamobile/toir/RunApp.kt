package com.galnodex.datamobile.toir

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomePageActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Runs the app from its launcher under Robolectric: SplashActivity, then the activity it opens; on a
 * first launch the welcome pages, followed with their buttons into MainActivity. Prints the texts on
 * each screen and writes a picture of the last to target/app-screen.png.
 *
 *     mvn -B -q -o test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun run() {
        val app: Application = ApplicationProvider.getApplicationContext()
        var next = StartPathTest.launchSplashAndTakeNextActivity(compose, app)
        if (next.component?.className == WelcomePageActivity::class.java.name) {
            // A first launch: the welcome pages, followed page by page to the activity they open.
            ActivityScenario.launch<ComponentActivity>(next).use {
                printScreen(next)
                var opened: Intent? = null
                while (opened == null) {
                    val button = listOf(R.string.action_welcome_next, R.string.action_welcome_lets_go)
                        .map { compose.onAllNodesWithText(app.getString(it)) }
                        .firstOrNull { it.fetchSemanticsNodes().isNotEmpty() } ?: break
                    button.onFirst().performClick()
                    compose.waitForIdle()
                    opened = shadowOf(app).nextStartedActivity
                }
                next = opened ?: return printScreen(next, picture = true)
            }
        }
        ActivityScenario.launch<ComponentActivity>(next).use { printScreen(next, picture = true) }
    }

    /** Prints the texts on the screen once some text shows; with [picture], writes it to a PNG. */
    private fun printScreen(intent: Intent, picture: Boolean = false) {
        compose.waitUntil(StartPathTest.TIMEOUT) {
            compose.onAllNodes(hasAnyText()).fetchSemanticsNodes().isNotEmpty()
        }
        compose.waitForIdle()
        val texts = compose.onAllNodes(hasAnyText(), useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        println("Screen: ${intent.component?.className}")
        texts.forEach { println("  $it") }
        if (!picture) return
        val file = File("target/app-screen.png")
        file.outputStream().use {
            compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("Picture: ${file.absolutePath}")
    }

    private fun hasAnyText() = androidx.compose.ui.test.SemanticsMatcher("has text") {
        it.config.getOrNull(SemanticsProperties.Text)?.isNotEmpty() == true
    }
}
