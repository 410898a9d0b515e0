/*
 * Provides a separate preferences DataStore, stored in its own file, for developer-mode values. It
 * declares a single typed key whose stored name is cloud_custom_endpoint.
 */
package com.galnodex.datamobile.toir.data.sources.dataStore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey

object DeveloperModePreferencesStore {
    private const val DATA_STORE_NAME = "developer_mode_preferences"
    val Context.developerModePreferencesStore: DataStore<Preferences> by preferencesDataStore(
        name = DATA_STORE_NAME,
    )

    object Data {
        object Names {
            const val CLOUD_CUSTOM_ENDPOINT = "cloud_custom_endpoint"
        }

        object Keys {
            /**
             * The key is typed as int, so values are written and read as Int. No default is
             * declared, so an unset key reads as null.
             */
            val CLOUD_CUSTOM_ENDPOINT = intPreferencesKey(name = Names.CLOUD_CUSTOM_ENDPOINT)
        }
    }
}
