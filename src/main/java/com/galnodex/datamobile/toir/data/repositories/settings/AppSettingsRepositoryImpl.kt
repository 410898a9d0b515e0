/*
 * Stores application settings in a preferences DataStore and reads them back as AppSettingsEntity
 * values. Reads go through settingsFlow, which turns raw preferences into an entity and fills in
 * defaults for missing keys; settings() takes one snapshot of that flow. Writes go two ways: save
 * writes every field in one edit block, while each saveX method writes a single key through
 * editItem wrapped in handleSave.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.edit

import com.galnodex.datamobile.toir.data.prefs.entities.AppSettingsEntity
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import com.galnodex.datamobile.toir.data.sources.dataStore.AppPreferencesStore.Data.Defaults
import com.galnodex.datamobile.toir.data.sources.dataStore.AppPreferencesStore.Data.Keys
import com.galnodex.datamobile.toir.domain.enums.PowerSavingMode
import com.galnodex.datamobile.toir.extensions.asSettingsFlow
import com.galnodex.datamobile.toir.extensions.editItem
import com.galnodex.datamobile.toir.extensions.update

import java.io.IOException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Holds no settings of its own; every read and write goes through the DataStore that
 * preferenceDataStore returns.
 */
class AppSettingsRepositoryImpl(
    private val preferenceDataStore: PreferencesDataStore,
) : AppSettingsRepository {
    override var listener: SettingsRepository.Listener? = null

    /**
     * A getter rather than a stored field, so getAppPreferences() is called again on each use
     * instead of once at construction.
     */
    private val preferences: DataStore<Preferences> get() = preferenceDataStore.getAppPreferences()

    override fun settingsFlow(): Flow<AppSettingsEntity> {
        // Read errors fall back to empty preferences, anything else is rethrown
        return preferences.data.catch {
            // catch sits before map, so it only handles errors from reading the store. An
            // IOException emits empty preferences, and the entity then comes out with all
            // defaults, such as loggerKeepDataInDays 2 and isFirstLaunch true. An exception thrown
            // inside mapPreferencesToEntity is not caught here.
            if (it is IOException) emit(emptyPreferences()) else throw it
        }.map(::mapPreferencesToEntity).asSettingsFlow()
    }

    override suspend fun settings(): AppSettingsEntity {
        // first() takes the first value from the flow and then stops collecting, so the caller
        // gets one snapshot and not later updates.
        return settingsFlow().first()
    }

    /**
     * All twelve keys are written inside one edit call, so they are stored together as a single
     * change. Unlike the single-key savers, this call does not go through handleSave, so any
     * failure from edit reaches the caller.
     */
    suspend fun save(entity: AppSettingsEntity) {
        preferences.edit {
            it.update(Keys.DEVICE_ID, entity.deviceId)
            it.update(Keys.IS_LOGGER_ENABLED, entity.isLoggerEnabled)
            it.update(Keys.IS_WRITE_BARCODE_LOG, entity.isWriteBarcodeLog)
            it.update(Keys.IS_WRITE_NETWORK_LOG, entity.isWriteNetworkLog)
            it.update(Keys.LOGGER_KEEP_DATA_IN_DAYS, entity.loggerKeepDataInDays)
            it.update(Keys.USE_EXCHANGE_EMULATION, entity.useExchangeEmulation)
            it.update(Keys.POWER_SAVING_MODE, entity.powerSavingMode.id)
            it.update(Keys.IS_FIRST_LAUNCH, entity.isFirstLaunch)
            it.update(Keys.APPLICATION_VERIFY_TIMESTAMP, entity.applicationVerifyTimestamp)
            it.update(Keys.TERMINAL_NAME, entity.terminalName)
            it.update(Keys.LAST_APP_VERSION_CODE, entity.lastAppVersionCode)
            it.update(Keys.IS_NEED_SHOW_CHANGELOG, entity.isNeedShowChangelog)
        }
    }

    override suspend fun saveDeviceId(deviceId: String) {
        handleSave { preferences.editItem(Keys.DEVICE_ID, deviceId) }
    }

    override suspend fun saveIsLoggerEnabled(isLoggerEnabled: Boolean) {
        handleSave { preferences.editItem(Keys.IS_LOGGER_ENABLED, isLoggerEnabled) }
    }

    override suspend fun saveIsWriteBarcodeLog(isWriteBarcodeLog: Boolean) {
        handleSave { preferences.editItem(Keys.IS_WRITE_BARCODE_LOG, isWriteBarcodeLog) }
    }

    override suspend fun saveIsWriteNetworkLog(isWriteNetworkLog: Boolean) {
        handleSave { preferences.editItem(Keys.IS_WRITE_NETWORK_LOG, isWriteNetworkLog) }
    }

    override suspend fun saveLoggerKeepDataInDays(daysValue: Int) {
        handleSave { preferences.editItem(Keys.LOGGER_KEEP_DATA_IN_DAYS, daysValue) }
    }

    override suspend fun saveUseExchangeEmulation(value: Boolean) {
        handleSave { preferences.editItem(Keys.USE_EXCHANGE_EMULATION, value) }
    }

    override suspend fun savePowerSavingMode(powerSavingMode: PowerSavingMode) {
        // Stores the enum's numeric id rather than the enum itself; mapPreferencesToEntity turns
        // it back with PowerSavingMode.getById.
        handleSave { preferences.editItem(Keys.POWER_SAVING_MODE, powerSavingMode.id) }
    }

    override suspend fun saveIsFirstLaunch(isFirstLaunch: Boolean) {
        handleSave { preferences.editItem(Keys.IS_FIRST_LAUNCH, isFirstLaunch) }
    }

    override suspend fun saveVerifyTimestamp(applicationVerifyTimestamp: Long?) {
        handleSave {
            preferences.editItem(
                Keys.APPLICATION_VERIFY_TIMESTAMP,
                applicationVerifyTimestamp
            )
        }
    }

    override suspend fun saveTerminalName(terminalName: String) {
        handleSave { preferences.editItem(Keys.TERMINAL_NAME, terminalName) }
    }

    override suspend fun saveLastAppVersionCode(lastAppVersionCode: Int) {
        handleSave { preferences.editItem(Keys.LAST_APP_VERSION_CODE, lastAppVersionCode) }
    }

    override suspend fun saveIsNeedShowChangelog(isNeedShowChangelog: Boolean) {
        handleSave { preferences.editItem(Keys.IS_NEED_SHOW_CHANGELOG, isNeedShowChangelog) }
    }

    /**
     * Only deviceId and applicationVerifyTimestamp stay null when their key is missing; every
     * other field falls back to a literal default. Power-saving mode has two fallbacks. A missing
     * key uses Defaults.powerSavingModeId. A stored id that getById cannot match gives null and
     * falls to Defaults.powerSavingMode. For example, an id left over from a removed mode still
     * produces a valid entity.
     */
    private fun mapPreferencesToEntity(preferences: Preferences): AppSettingsEntity {
        return AppSettingsEntity(
            deviceId = preferences[Keys.DEVICE_ID],
            isLoggerEnabled = preferences[Keys.IS_LOGGER_ENABLED]
                ?: false,
            isWriteBarcodeLog = preferences[Keys.IS_WRITE_BARCODE_LOG]
                ?: false,
            isWriteNetworkLog = preferences[Keys.IS_WRITE_NETWORK_LOG]
                ?: false,
            loggerKeepDataInDays = preferences[Keys.LOGGER_KEEP_DATA_IN_DAYS]
                ?: 2,
            useExchangeEmulation = preferences[Keys.USE_EXCHANGE_EMULATION]
                ?: false,
            powerSavingMode = PowerSavingMode.getById(
                preferences[Keys.POWER_SAVING_MODE] ?: Defaults.powerSavingModeId
            ) ?: Defaults.powerSavingMode,
            isFirstLaunch = preferences[Keys.IS_FIRST_LAUNCH]
                ?: true,
            applicationVerifyTimestamp = preferences[Keys.APPLICATION_VERIFY_TIMESTAMP],
            terminalName = preferences[Keys.TERMINAL_NAME]
                ?: "",
            lastAppVersionCode = preferences[Keys.LAST_APP_VERSION_CODE]
                ?: 0,
            isNeedShowChangelog = preferences[Keys.IS_NEED_SHOW_CHANGELOG]
                ?: false,
        )
    }
}
