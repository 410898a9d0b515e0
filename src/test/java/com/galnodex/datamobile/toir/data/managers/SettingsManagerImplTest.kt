package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.data.providers.LicenseProviderImpl
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsManagerImplTest {

    @Test
    fun `a fresh install is in demo mode and the licence refuses loading, exchange profiles and the service database`() {
        val settingsManager = newTestSettingsManager()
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
        val first = newTestSettingsManager()
        runBlocking {
            first.app().saveTerminalName("terminal-7")
            first.license().saveMerchantId("merchant-1")
        }
        assertEquals("terminal-7", first.app.terminalName)

        val second = newTestSettingsManager()
        assertEquals("terminal-7", second.app.terminalName)
        assertEquals("merchant-1", second.license.merchantId)
    }
}
