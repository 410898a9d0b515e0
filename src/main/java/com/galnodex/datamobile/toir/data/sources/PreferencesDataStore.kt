/*
 * Gives access to twelve separate Preferences DataStores, one per settings area, so callers depend
 * on this interface rather than on how the stores are set up.
 */
package com.galnodex.datamobile.toir.data.sources

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

interface PreferencesDataStore {
    /**
     * Each getter returns a DataStore<Preferences>. Values are read through its data flow and
     * changed through edit.
     */
    fun getAppPreferences(): DataStore<Preferences>
    fun getExchangePreferences(): DataStore<Preferences>
    fun getDevicePreferences(): DataStore<Preferences>
    fun getLicensePreferences(): DataStore<Preferences>
    fun getSessionPreferences(): DataStore<Preferences>
    fun getBarcodeScannerPreferences(): DataStore<Preferences>
    fun getRemapButtonsPreferences(): DataStore<Preferences>
    fun getToirPreferences(): DataStore<Preferences>
    fun getSoundsPreferences(): DataStore<Preferences>
    fun getDeveloperModePreferencesStore(): DataStore<Preferences>
    fun getLanguagePreferences(): DataStore<Preferences>
    fun getMigrationPreferences(): DataStore<Preferences>
}
