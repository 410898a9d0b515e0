package com.galnodex.datamobile.toir

import android.app.Application
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Runs the app from its launcher under Robolectric: SplashActivity, then the activity it opens.
 * Prints the texts on the screen reached and writes a picture of it to target/app-screen.png.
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
        val next = StartPathTest.launchSplashAndTakeNextActivity(compose, app)
        ActivityScenario.launch<ComponentActivity>(next).use {
            // Let the screen settle: wait until some text shows.
            compose.waitUntil(StartPathTest.TIMEOUT) {
                compose.onAllNodes(hasAnyText()).fetchSemanticsNodes().isNotEmpty()
            }
            compose.waitForIdle()
            val texts = compose.onAllNodes(hasAnyText(), useUnmergedTree = true).fetchSemanticsNodes()
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            println("Screen: ${next.component?.className}")
            texts.forEach { println("  $it") }
            val file = File("target/app-screen.png")
            file.outputStream().use {
                compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            println("Picture: ${file.absolutePath}")
        }
    }

    private fun hasAnyText() = androidx.compose.ui.test.SemanticsMatcher("has text") {
        it.config.getOrNull(SemanticsProperties.Text)?.isNotEmpty() == true
    }
}
