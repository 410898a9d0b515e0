/*
 * Provides a second preferences DataStore, named barcode_scanner_preferences. It lives in its own
 * file, apart from the other stores, and declares no keys here.
 */
package com.galnodex.datamobile.toir.data.sources.dataStore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

object BarcodeScannerPreferencesStore {
    private const val DATA_STORE_NAME = "barcode_scanner_preferences"
    val Context.barcodeScannerPreferencesStore: DataStore<Preferences> by preferencesDataStore(
        name = DATA_STORE_NAME,
    )
}
