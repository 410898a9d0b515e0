/*
 * Implements PreferencesDataStore by returning DataStore properties declared on Context inside the
 * store objects imported above. Each getter enters its object's scope with with(...) and reads
 * that object's property on the constructor's context. Nothing is created or cached in this class.
 * Whether repeated calls return the same instance depends on how each property is defined.
 */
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

class PreferencesDataStoreImpl(private val context: Context) : PreferencesDataStore {

    override fun getAppPreferences(): DataStore<Preferences> {
        // with(AppPreferencesStore) makes the object the receiver, which is what lets the code
        // reach an extension property declared as one of its members. Every other getter repeats
        // this pattern with its own object and property.
        return with(AppPreferencesStore) { context.appPreferencesStore }
    }

    override fun getExchangePreferences(): DataStore<Preferences> {
        return with(ExchangePreferencesStore) { context.exchangePreferencesStore }
    }

    override fun getDevicePreferences(): DataStore<Preferences> {
        return with(DevicePreferencesStore) { context.devicePreferencesStore }
    }

    override fun getLicensePreferences(): DataStore<Preferences> {
        return with(LicensePreferencesStore) { context.licensePreferencesStore }
    }

    override fun getSessionPreferences(): DataStore<Preferences> {
        return with(SessionPreferencesStore) { context.sessionPreferencesStore }
    }

    override fun getBarcodeScannerPreferences(): DataStore<Preferences> {
        return with(BarcodeScannerPreferencesStore) { context.barcodeScannerPreferencesStore }
    }

    override fun getRemapButtonsPreferences(): DataStore<Preferences> {
        return with(RemapButtonsPreferencesStore) { context.remapButtonsPreferencesStore }
    }

    override fun getToirPreferences(): DataStore<Preferences> {
        return with(ToirPreferencesStore) { context.toirPreferencesStore }
    }

    /**
     * The method name is plural while the object and property names are singular; it still returns
     * the sound settings store in the same way.
     */
    override fun getSoundsPreferences(): DataStore<Preferences> {
        return with(SoundPreferencesStore) { context.soundPreferencesStore }
    }

    override fun getDeveloperModePreferencesStore(): DataStore<Preferences> {
        return with(DeveloperModePreferencesStore) { context.developerModePreferencesStore }
    }

    override fun getLanguagePreferences(): DataStore<Preferences> {
        return with(LanguagePreferencesStore) { context.languagePreferencesStore }
    }

    override fun getMigrationPreferences(): DataStore<Preferences> {
        return with(MigrationPreferencesStore) { context.migrationPreferencesStore }
    }

}
