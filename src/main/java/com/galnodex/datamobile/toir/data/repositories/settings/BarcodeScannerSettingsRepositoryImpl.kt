/*
 * Keeps barcode scanner settings in their own preferences DataStore, one string preference per
 * entity, converted by a single mapper in both directions. settingsFlow parses every stored string
 * back into entities, and settings() returns that flow's first value. save clears the store and
 * writes one vendor's items, with the write passed to handleSave. Because save wipes all keys, a
 * later read returns only the last saved vendor's entries.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.datamobile.toir.data.prefs.entities.BarcodeScannerSettingEntity
import com.galnodex.datamobile.toir.data.prefs.mappers.BarcodeScannerSettingsEntityMapper
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import com.galnodex.datamobile.toir.extensions.asSettingsFlow
import com.galnodex.datamobile.toir.extensions.editItem

import java.io.IOException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class BarcodeScannerSettingsRepositoryImpl(
    private val preferenceDataStore: PreferencesDataStore,
) : BarcodeScannerSettingsRepository{

    override var listener: SettingsRepository.Listener? = null

    private val mapper = BarcodeScannerSettingsEntityMapper()

    /**
     * Fetched from the shared source on each call; save uses the same store directly.
     */
    private fun getPreferences(): DataStore<Preferences> = preferenceDataStore.getBarcodeScannerPreferences()

    override fun settingsFlow(): Flow<List<BarcodeScannerSettingEntity>?> {
        // A failed read (IOException) becomes empty preferences, so the flow emits null rather
        // than failing; other errors still propagate.
        return getPreferences().data
            .catch { e ->
                when (e) {
                    is IOException -> emit(emptyPreferences())
                    else -> throw e
                }
            }
            .map { preferences ->
                buildList {
                    // Keys are ignored and non-string values skipped, so entries under every
                    // vendor prefix form one list; finding no strings yields null.
                    preferences.asMap().forEach { (_, value) ->
                        if (value is String) {
                            val entity = mapper.fromString(value)
                            add(entity)
                        }
                    }
                }.ifEmpty { null }
            }
            .asSettingsFlow()
    }

    override suspend fun settings(): List<BarcodeScannerSettingEntity>? {
        // Suspends until the DataStore yields its current snapshot, then stops collecting.
        return settingsFlow().first()
    }

    override suspend fun save(scannerVendor: BarcodeScannerVendor, items: List<BarcodeScannerSettingEntity>) {
        handleSave {
            // Stored settings are replaced entirely by the given vendor's items
            preferenceDataStore.getBarcodeScannerPreferences().edit {
                it.clear()
                // The clear and all items are one write. Key example: vendor id 3 and entity key
                // "mode" give "3_mode"; items sharing a key map to one preference.
                items.forEach { entity ->
                    it[stringPreferencesKey("${scannerVendor.id}_${entity.key}")] =
                        mapper.toString(entity)
                }
            }
        }
    }
}
