package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.core.view.children
import androidx.datastore.preferences.core.edit
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStoreImpl
import com.galnodex.datamobile.toir.testing.waitFor
import org.junit.After
import org.robolectric.Shadows.shadowOf
import com.galnodex.component.theme.LocalKeyCodes
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.domain.usecases.EnableDemoLicenseDataUseCase
import com.galnodex.datamobile.toir.testing.idleMainUntil
import com.galnodex.datamobile.toir.testing.offlineWiring
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import com.galnodex.datamobile.toir.testing.testKeyCodes
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.DmToirTheme
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sign-in screen in the app's scaffold, over the demo data; its view model is built the way the
 * app's Koin definitions build it (SignInViewModelDefinition is not in the build yet).
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val events = mutableListOf<ActivityEvent>()
    private val bus = object : ActivityEventBus {
        override val eventFlow: SharedFlow<ActivityEvent> = MutableSharedFlow()
        override fun sendEvent(appEvent: ActivityEvent) {
            events += appEvent
        }
    }

    private val settings = newTestSettingsManager()
    private val licenceFile = File(app.getExternalFilesDir(""), "system/license/dmtoir.lic")

    /** The app settings and files live on in the process; later tests expect a fresh install. */
    @After
    fun clearAppSettings() = runBlocking {
        PreferencesDataStoreImpl(app).run { listOf(getAppPreferences(), getLicensePreferences()) }.forEach { it.edit { p -> p.clear() } }
        licenceFile.delete()
        Unit
    }

    /** Fills the demo data (its user is default_admin, password 99999) and shows the screen. */
    private fun showSignIn() {
        val wiring = offlineWiring(app, settings, bus)
        Executors.newSingleThreadExecutor().submit {
            runBlocking { wiring.make<EnableDemoLicenseDataUseCase>().run() }
        }.get()
        val viewModel = wiring.make<SignInViewModelImpl>()
        compose.setContent {
            DmToirTheme { AppThemePreview {
                CompositionLocalProvider(LocalActivityEventBus provides bus, LocalKeyCodes provides testKeyCodes) {
                    AppScaffold { SignInScreen(activityEventBus = bus, viewModel = viewModel) }
                }
            } }
        }
    }

    private fun signInWith(password: String) {
        compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.action_login)), 10_000)
        compose.onNodeWithText(app.getString(R.string.action_login)).performClick()
        compose.waitUntilAtLeastOneExists(hasSetTextAction(), 10_000)
        compose.onNode(hasSetTextAction()).performTextInput(password)
        compose.onNodeWithText(app.getString(R.string.action_accept)).performClick()
    }

    @Test
    fun signsInTheDemoUser() {
        showSignIn()
        signInWith("99999")

        idleMainUntil { events.any { it is ActivityEvent.UserSignedIn } }
        assertEquals("default_admin", events.filterIsInstance<ActivityEvent.UserSignedIn>().single().user.id)
    }

    @Test
    fun laysTheLoginButtonOnTheScreenAndOpensTheLicenceFromTheFooter() {
        showSignIn()
        compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.action_login)), 10_000)
        val screenWidth = compose.onRoot().fetchSemanticsNode().size.width
        val login = compose.onNodeWithText(app.getString(R.string.action_login)).fetchSemanticsNode()
        assertTrue(login.positionInRoot.x >= 0 && login.positionInRoot.x + login.size.width <= screenWidth)

        // The footer's icon buttons, licence first: tapped where it is drawn, it shows the licence.
        compose.onAllNodes(hasClickAction() and !hasText("", substring = true))[0].performClick()
        compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.title_license_type)), 10_000)
    }

    @Test
    fun refusesAWrongPasswordThenTakesTheRightOne() {
        showSignIn()
        signInWith("12345")

        compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.error_sign_in_wrong_password)), 10_000)
        assertTrue(events.none { it is ActivityEvent.UserSignedIn })
        signInWith("99999")
        idleMainUntil { events.any { it is ActivityEvent.UserSignedIn } }
    }

    @Test
    fun showsTheErrorOfARefusedLicenceFileFoundInDemoMode() {
        licenceFile.apply { parentFile?.mkdirs() }.writeText("not a licence")
        showSignIn()

        compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.action_yes)), 10_000)
        compose.onNodeWithText(app.getString(R.string.action_yes)).performClick()
        compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.error_license_is_none)), 10_000)
    }

    @Test
    fun showsTheChangelogAfterAnUpdate() {
        runBlocking { settings.app().saveIsNeedShowChangelog(true) }
        showSignIn()

        compose.waitFor { compose.activity.window.decorView.webView() != null }
        assertTrue(shadowOf(compose.activity.window.decorView.webView()).lastLoadDataWithBaseURL.data.contains("<h1>"))
    }

    private fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.webView() }
}
