package com.galnodex.datamobile.toir

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.ui.presentation.main.MainActivity
import com.galnodex.datamobile.toir.ui.presentation.splash.RequirePermissions
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashActivity
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomePageActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app from its launcher: SplashActivity asks for its permissions (granted here), initialises
 * the app and opens the welcome pages on a first launch, the main activity with the sign-in screen
 * later.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartPathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun firstLaunchShowsTheWelcomePages() {
        val next = launchSplashAndTakeNextActivity()
        assertEquals(WelcomePageActivity::class.java.name, next.component?.className)

        ActivityScenario.launch<WelcomePageActivity>(next).use {
            compose.waitUntil(TIMEOUT) {
                // The screen shows the title in capitals.
                compose.onAllNodesWithText(app.getString(R.string.title_welcome_first_page), ignoreCase = true)
                    .fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    @Test
    fun laterLaunchReachesTheSignInScreen() {
        val settingsManager = GlobalContext.get().get<SettingsManager>()
        runBlocking { settingsManager.app().saveIsFirstLaunch(false) }

        val next = launchSplashAndTakeNextActivity()
        assertEquals(MainActivity::class.java.name, next.component?.className)

        ActivityScenario.launch<MainActivity>(next).use {
            compose.waitUntil(TIMEOUT) {
                compose.onAllNodesWithText(app.getString(R.string.action_login))
                    .fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    private fun launchSplashAndTakeNextActivity(): Intent =
        launchSplashAndTakeNextActivity(compose, app)

    companion object {
        const val TIMEOUT = 30_000L

        /** Grants what the splash screen asks for, starts it and waits for the activity it opens. */
        fun launchSplashAndTakeNextActivity(
            compose: androidx.compose.ui.test.junit4.ComposeTestRule,
            app: Application
        ): Intent {
            shadowOf(app).grantPermissions(*RequirePermissions.permissions.toTypedArray())
            var next: Intent? = null
            // Closed once it has opened the next activity, so only that one stays on screen.
            ActivityScenario.launch(SplashActivity::class.java).use {
                compose.waitUntil(TIMEOUT) {
                    // The start comes from the view model's events, posted to the main looper: let
                    // them run before looking.
                    compose.waitForIdle()
                    next = shadowOf(app).nextStartedActivity
                    next != null
                }
            }
            return next!!
        }
    }
}
