package com.galnodex.datamobile.toir.data.sources

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.galnodex.datamobile.toir.data.sources.dataStore.AppPreferencesStore
import com.galnodex.datamobile.toir.data.sources.dataStore.BarcodeScannerPreferencesStore
import com.galnodex.datamobile.toir.data.sources.dataStore.DeveloperModePreferencesStore
import com.galnodex.datamobile.toir.data.sources.dataStore.DevicePreferencesStore
import com.galnodex.datamobile.toir.data.sources.dataStore.ExchangePreferencesStore
import com.galnodex.datamobile.toir.data.sources.dataStore.LanguagePreferencesStore
import com.galnodex.datamobile.toir.data.sources.dataStore.LicensePreferencesStore
import com.galnodex.datamobile.toir.data.sources.dataStore.MigrationPreferencesStore
import com.galnodex.datamobile.toir.data.sources.dataStore.RemapButtonsPreferencesStore
import com.galnodex.datamobile.toir.data.sources.dataStore.SessionPreferencesStore
import com.galnodex.datamobile.toir.data.sources.dataStore.SoundPreferencesStore
import com.galnodex.datamobile.toir.data.sources.dataStore.ToirPreferencesStore

/**
 * Holds no stores itself. Each getter delegates to the matching holder object, passing this
 * context, so sharing one instance per store rests with those holders. The context is kept for the
 * lifetime of this object and is used on every call.
 */
class PreferencesDataStoreImpl(private val context: Context) : PreferencesDataStore {

    /**
     * Each settings area is a separate store. Keys written through one getter are not visible
     * through another, so reads must use the same getter as the write.
     */
    override fun getAppPreferences(): DataStore<Preferences> {
        return AppPreferencesStore.getAppPreferencesStore(context)
    }

    override fun getExchangePreferences(): DataStore<Preferences> {
        return ExchangePreferencesStore.getExchangePreferencesStore(context)
    }

    override fun getDevicePreferences(): DataStore<Preferences> {
        return DevicePreferencesStore.getDevicePreferencesStore(context)
    }

    override fun getLicensePreferences(): DataStore<Preferences> {
        return LicensePreferencesStore.getLicensePreferencesStore(context)
    }

    override fun getSessionPreferences(): DataStore<Preferences> {
        return SessionPreferencesStore.getSessionPreferencesStore(context)
    }

    override fun getBarcodeScannerPreferences(): DataStore<Preferences> {
        return BarcodeScannerPreferencesStore.getBarcodeScannerPreferencesStore(context)
    }

    override fun getRemapButtonsPreferences(): DataStore<Preferences> {
        return RemapButtonsPreferencesStore.getRemapButtonsPreferencesStore(context)
    }

    override fun getToirPreferences(): DataStore<Preferences> {
        return ToirPreferencesStore.getToirPreferencesStore(context)
    }

    override fun getSoundsPreferences(): DataStore<Preferences> {
        return SoundPreferencesStore.getSoundPreferencesStore(context)
    }

    override fun getDeveloperModePreferencesStore(): DataStore<Preferences> {
        return DeveloperModePreferencesStore.getDeveloperModePreferencesStore(context)
    }

    override fun getLanguagePreferences(): DataStore<Preferences> {
        return LanguagePreferencesStore.getLanguagePreferencesStore(context)
    }

    override fun getMigrationPreferences(): DataStore<Preferences> {
        return MigrationPreferencesStore.getMigrationPreferencesStore(context)
    }

}
