package com.galnodex.datamobile.toir.testing

import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.data.managers.SettingsManagerImpl
import com.galnodex.datamobile.toir.data.providers.AppScopeProviderImpl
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

/** The app's own settings manager over the test application's DataStore files. */
fun newTestSettingsManager(): SettingsManagerImpl {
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
