/*
 * Reads and writes a small group of settings kept in a Preferences DataStore supplied by
 * preferencesDataStore. Reads go through settingsFlow, which maps each stored snapshot to a
 * ToirSettingsEntity and fills absent keys with defaults. settings() takes one snapshot from that
 * flow. Each save method writes a single key inside handleSave.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.galnodex.datamobile.toir.data.prefs.entities.ToirSettingsEntity
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import com.galnodex.datamobile.toir.data.sources.dataStore.ToirPreferencesStore
import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode
import com.galnodex.datamobile.toir.extensions.asSettingsFlow
import com.galnodex.datamobile.toir.extensions.editItem
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ToirSettingsRepositoryImpl(
    private val preferencesDataStore: PreferencesDataStore,
) : ToirSettingsRepository {
    override var listener: SettingsRepository.Listener? = null

    /**
     * The store is looked up again on every read and write, not kept in a field.
     */
    private fun getPreferences(): DataStore<Preferences> = preferencesDataStore.getToirPreferences()

    override fun settingsFlow(): Flow<ToirSettingsEntity> {
        // A read IOException is replaced by one empty snapshot, so collectors get all defaults
        // instead of an error; any other exception is rethrown.
        return getPreferences().data
            .catch { if (it is IOException) emit(emptyPreferences()) else throw it }
            .map {
                mapPreferencesToEntity(it)
            }
            .asSettingsFlow()
    }

    override suspend fun settings(): ToirSettingsEntity {
        // Suspends until the first mapped snapshot arrives, returns it and stops collecting.
        return settingsFlow().first()
    }

    override suspend fun saveNeedToGetRepairMaterials(isEnabled: Boolean) {
        handleSave {
            getPreferences().editItem(ToirPreferencesStore.Data.Keys.NEED_TO_GET_REPAIR_MATERIALS, isEnabled)
        }
    }

    override suspend fun saveImagesLoadMode(value: ToirImagesLoadMode) {
        handleSave {
            // Stores the mode's id, not the enum; mapPreferencesToEntity turns it back with
            // getById.
            getPreferences().editItem(ToirPreferencesStore.Data.Keys.IMAGES_LOAD_MODE, value.id)
        }
    }

    override suspend fun saveIsUseLocation(isEnabled: Boolean) {
        handleSave {
            getPreferences().editItem(ToirPreferencesStore.Data.Keys.IS_USE_LOCATION, isEnabled)
        }
    }

    /**
     * The images mode has two fallbacks. A missing key uses the default mode's id. An id that
     * getById does not resolve to a mode gives the default mode itself.
     */
    private fun mapPreferencesToEntity(preferences: Preferences) = ToirSettingsEntity(
        preferences[ToirPreferencesStore.Data.Keys.NEED_TO_GET_REPAIR_MATERIALS]
            ?: ToirPreferencesStore.Data.Defaults.needToGetRepairMaterials,
        ToirImagesLoadMode.getById(
            preferences[ToirPreferencesStore.Data.Keys.IMAGES_LOAD_MODE]
                ?: ToirPreferencesStore.Data.Defaults.toirImagesLoadMode.id
        ) ?: ToirPreferencesStore.Data.Defaults.toirImagesLoadMode,
        preferences[ToirPreferencesStore.Data.Keys.IS_USE_LOCATION]
            ?: ToirPreferencesStore.Data.Defaults.isUseLocation,
    )
}
