package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import androidx.datastore.preferences.core.edit
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStoreImpl
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import com.galnodex.datamobile.toir.testing.idleMainUntil
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import com.galnodex.datamobile.toir.testing.testKeyCodes
import com.galnodex.datamobile.toir.testing.offlineWiring
import com.galnodex.datamobile.toir.theme.DmToirTheme
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.runBlocking
import stubs.cloudlicence.RefusingCloudLicenceServer
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The licence screen in the app's scaffold; its view model is built the way the app's Koin
 * definitions build it, with the activity event bus as its parameter.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class LicenseScreenTest {

    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val activityEvents = MutableSharedFlow<ActivityEvent>(extraBufferCapacity = 1)
    private val bus = object : ActivityEventBus {
        override val eventFlow: SharedFlow<ActivityEvent> = activityEvents
        override fun sendEvent(appEvent: ActivityEvent) = Unit
    }

    private val settings = newTestSettingsManager()

    /** The licence settings live on in the process's DataStore; later tests expect a fresh install. */
    @After
    fun clearLicenceSettings() = runBlocking {
        PreferencesDataStoreImpl(app).getLicensePreferences().edit { it.clear() }
        Unit
    }

    /** Shows the screen over the given work mode and waits for the licence card. */
    private fun show(mode: LicenseWorkMode) {
        runBlocking {
            settings.license().saveWorkMode(mode)
            // The promo offer was declined, so the screen does not ask the cloud for a trial.
            settings.license().saveIsPromoLicenseActivated()
        }
        val viewModel = offlineWiring(app, settings, bus).make<LicenseViewModelImpl>()
        compose.setContent {
            DmToirTheme { AppThemePreview {
                CompositionLocalProvider(LocalActivityEventBus provides bus, LocalKeyCodes provides testKeyCodes) {
                    AppScaffold { LicenseScreen(bus = bus, model = viewModel) }
                }
            } }
        }
        compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.title_license_type)), 10_000)
        compose.waitUntilAtLeastOneExists(hasText(title(mode)), 10_000)
    }

    private fun openWorkModes(mode: LicenseWorkMode) {
        show(mode)
        // The toolbar's work-mode button; the licence card shows the mode as a disabled chip too.
        compose.onNode(hasText(title(mode)) and isEnabled()).performClick()
    }

    private fun title(mode: LicenseWorkMode) = app.getString(
        if (mode == LicenseWorkMode.Demo) R.string.title_license_work_mode_demo else R.string.title_license_work_mode_license
    )

    private fun choose(mode: LicenseWorkMode) {
        val text = title(mode)
        compose.waitUntilAtLeastOneExists(hasText(text) and isEnabled(), 10_000)
        compose.onNode(hasText(text) and isEnabled()).performClick()
        compose.onNodeWithText(app.getString(R.string.action_apply)).performClick()
    }

    @Test
    fun showsTheLicenceAndSwitchesTheWorkMode() {
        openWorkModes(LicenseWorkMode.Demo)
        choose(LicenseWorkMode.License)

        idleMainUntil { settings.license.workMode == LicenseWorkMode.License }
    }

    @Test
    fun demoModeIsSetOnlyAfterConfirmingThatDataIsCleared() {
        openWorkModes(LicenseWorkMode.License)
        choose(LicenseWorkMode.Demo)

        compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.dialog_license_cleared_data_on_save_demo_title)), 10_000)
        assertEquals(LicenseWorkMode.License, settings.license.workMode)
        compose.onNodeWithText(app.getString(R.string.action_yes)).performClick()
        idleMainUntil(30_000) { settings.license.workMode == LicenseWorkMode.Demo }
    }

    @Test
    fun aScannedCodeIsSentToTheCloudAsAPinCode() {
        RefusingCloudLicenceServer().use { server ->
            runBlocking { settings.license().saveCloudApiEndpoint(server.baseUrl()) }
            show(LicenseWorkMode.License)

            // No PIN or certificate input is pending, so the scan is taken as a cloud PIN code.
            activityEvents.tryEmit(ActivityEvent.BarcodeScanned(BarcodeData("123456")))

            idleMainUntil { server.requestedPaths().isNotEmpty() }
            assertEquals(listOf("/api/mobile/pincode"), server.requestedPaths())
        }
    }
}
