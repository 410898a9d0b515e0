package com.galnodex.datamobile.toir.data.repositories.settings.app

import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.provider.ResourcesProviderImpl
import com.galnodex.component.provider.StringsProviderImpl
import com.galnodex.component.source.SystemStringsSourceImpl
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.data.providers.BuildInfoProviderImpl
import com.galnodex.datamobile.toir.data.providers.LicenseProviderImpl
import com.galnodex.datamobile.toir.data.repositories.settings.app.toir.SettingsToirItems
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsItemsTest {

    private val resources = ResourcesProviderImpl(StringsProviderImpl(SystemStringsSourceImpl(ApplicationProvider.getApplicationContext())))

    @Test
    fun `a settings item saves its new value into the settings`() {
        val settingsManager = newTestSettingsManager()
        val item = SettingsToirItems(resources, settingsManager).get()
            .first { it.id == "DATA_TOIR_GROUP_COMMON_GROUP_IS_USE_LOCATION" } as SettingsItem.Detail.BooleanItem

        runBlocking { item.save!!(item, !item.isChecked) }

        assertEquals(!item.isChecked, settingsManager.toir.isUseLocation)
    }

    @Test
    fun `in demo mode the main list hides exchange profiles and the service section`() {
        val settingsManager = newTestSettingsManager()
        val ids = SettingsMainItems(resources, LicenseProviderImpl(settingsManager), BuildInfoProviderImpl()).get().map { it.id }

        assertEquals(listOf("BASE", "DEVICE", "DATA", "USER_NOTIFICATIONS", "LANGUAGE"), ids)
    }
}
