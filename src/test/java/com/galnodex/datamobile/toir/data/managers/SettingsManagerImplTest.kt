package com.galnodex.datamobile.toir.data.managers

import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.data.providers.AppScopeProviderImpl
import com.galnodex.datamobile.toir.data.providers.LicenseProviderImpl
import com.galnodex.datamobile.toir.data.repositories.settings.AppSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.settings.BarcodeScannerSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.settings.DeveloperModeSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.settings.DeviceSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.settings.ExchangeSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.settings.LanguageSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.settings.LicenseSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.settings.MigrationSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.settings.RemapButtonsSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.settings.SessionSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.settings.SoundSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.settings.ToirSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStoreImpl
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsManagerImplTest {

    private fun newSettingsManager(): SettingsManagerImpl {
        val store = PreferencesDataStoreImpl(ApplicationProvider.getApplicationContext())
        return SettingsManagerImpl(
            AppScopeProviderImpl(),
            AppSettingsRepositoryImpl(store),
            DeviceSettingsRepositoryImpl(store),
            ExchangeSettingsRepositoryImpl(store),
            LicenseSettingsRepositoryImpl(store),
            SessionSettingsRepositoryImpl(store),
            BarcodeScannerSettingsRepositoryImpl(store),
            RemapButtonsSettingsRepositoryImpl(store),
            ToirSettingsRepositoryImpl(store),
            SoundSettingsRepositoryImpl(store),
            DeveloperModeSettingsRepositoryImpl(store),
            LanguageSettingsRepositoryImpl(store),
            MigrationSettingsRepositoryImpl(store),
        )
    }

    @Test
    fun `a fresh install is in demo mode and the licence refuses loading, exchange profiles and the service database`() {
        val settingsManager = newSettingsManager()
        val licenseProvider = LicenseProviderImpl(settingsManager)

        assertEquals(LicenseWorkMode.Demo, settingsManager.license.workMode)
        assertTrue(licenseProvider.isDemoMode())
        assertFalse(licenseProvider.isAllowLoadData())
        assertFalse(licenseProvider.isAllowExchangeProfiles())
        assertFalse(licenseProvider.isAllowServiceDataBase())
        assertFalse(licenseProvider.isAllowWorkWithRfid())
    }

    @Test
    fun `settings saved through the manager are read back by a new instance`() {
        val first = newSettingsManager()
        runBlocking {
            first.app().saveTerminalName("terminal-7")
            first.license().saveMerchantId("merchant-1")
        }
        assertEquals("terminal-7", first.app.terminalName)

        val second = newSettingsManager()
        assertEquals("terminal-7", second.app.terminalName)
        assertEquals("merchant-1", second.license.merchantId)
    }
}
