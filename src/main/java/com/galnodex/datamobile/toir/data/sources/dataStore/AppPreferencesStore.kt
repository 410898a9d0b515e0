/*
 * Holds the app-wide preferences DataStore together with the stored key names, typed keys and
 * default values used with it. Names gives the raw strings, and Keys wraps each one in a typed
 * key. Reads and writes go through the Context extension with one of those keys. A key that was
 * never written reads back as null, and Defaults holds a value for most keys for that case.
 * DEVICE_ID, APPLICATION_VERIFY_TIMESTAMP and TERMINAL_NAME have no default here.
 */
package com.galnodex.datamobile.toir.data.sources.dataStore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.galnodex.datamobile.toir.domain.enums.PowerSavingMode

object AppPreferencesStore {
    /**
     * This name selects the file on disk. Changing it points the store at a new, empty file, and
     * every value saved under the old name stops being visible.
     */
    private const val DATA_STORE_NAME = "app_preferences"
    /**
     * Declared once inside an object, the delegate yields one DataStore per process for this file.
     * Creating a second DataStore on the same file makes DataStore throw once both are active.
     * Callers import this member extension from AppPreferencesStore to use it.
     */
    val Context.appPreferencesStore: DataStore<Preferences> by preferencesDataStore(
        name = DATA_STORE_NAME,
    )

    object Data {
        // These strings are what is actually stored. Renaming one leaves its old value orphaned
        // under the previous name.
        object Names {
            const val DEVICE_ID = "device_id"
            const val IS_LOGGER_ENABLED = "is_logger_enabled"
            const val IS_WRITE_BARCODE_LOG = "is_write_barcode_log"
            const val IS_WRITE_NETWORK_LOG = "is_write_network_log"
            const val LOGGER_KEEP_DATA_IN_DAYS = "logger_keep_data_in_days"
            const val USE_EXCHANGE_EMULATION = "use_exchange_emulation"
            const val POWER_SAVING_MODE ="power_saving_mode"
            const val IS_FIRST_LAUNCH = "is_first_launch"
            const val APPLICATION_VERIFY_TIMESTAMP = "application_verify_timestamp"
            const val TERMINAL_NAME = "terminal_name"
            const val LAST_APP_VERSION_CODE = "last_app_version_code"
            const val IS_NEED_SHOW_CHANGELOG = "is_need_show_changelog"
        }

        // Because the power saving mode key holds an int, the mode's default is kept here through
        // its id as well as the enum value.
        object Defaults {
            val powerSavingMode = PowerSavingMode.SYSTEM
            val powerSavingModeId = powerSavingMode.id
            const val  isLoggerEnabled = false
            const val isWriteNetworkLog = false
            const val isWriteBarcodeLog = false
            const val loggerKeepDataInDays = 2
            const val useExchangeEmulation = false
            /**
             * The default is true, so an install that has never written this key counts as a first
             * launch.
             */
            const val isFirstLaunch = true
            const val lastAppVersionCode = 0
            const val isNeedShowChangelog = false
        }

        // Each name must keep one type. Reading a stored name through a key of another type fails
        // with a cast error instead of returning null.
        object Keys {
            val DEVICE_ID = stringPreferencesKey(name = Names.DEVICE_ID)
            val POWER_SAVING_MODE = intPreferencesKey(name = Names.POWER_SAVING_MODE)
            val IS_LOGGER_ENABLED = booleanPreferencesKey(name = Names.IS_LOGGER_ENABLED)
            val IS_WRITE_BARCODE_LOG = booleanPreferencesKey(name = Names.IS_WRITE_BARCODE_LOG)
            val IS_WRITE_NETWORK_LOG = booleanPreferencesKey(name = Names.IS_WRITE_NETWORK_LOG)
            val LOGGER_KEEP_DATA_IN_DAYS = intPreferencesKey(name = Names.LOGGER_KEEP_DATA_IN_DAYS)
            val USE_EXCHANGE_EMULATION = booleanPreferencesKey(name = Names.USE_EXCHANGE_EMULATION)
            val IS_FIRST_LAUNCH = booleanPreferencesKey(name = Names.IS_FIRST_LAUNCH)
            val APPLICATION_VERIFY_TIMESTAMP = longPreferencesKey(
                name = Names.APPLICATION_VERIFY_TIMESTAMP,
            )
            val TERMINAL_NAME = stringPreferencesKey(name = Names.TERMINAL_NAME)
            val LAST_APP_VERSION_CODE = intPreferencesKey(name = Names.LAST_APP_VERSION_CODE)
            val IS_NEED_SHOW_CHANGELOG = booleanPreferencesKey(name = Names.IS_NEED_SHOW_CHANGELOG)
        }
    }
}
