/*
 * Reads and writes developer-mode settings kept in a Preferences DataStore supplied by
 * PreferencesDataStore. settingsFlow turns the stored Preferences into a
 * DeveloperModeSettingsEntity. settings returns the first entity that flow emits.
 * saveCustomCloudEndpoint writes the endpoint id inside handleSave.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.galnodex.datamobile.toir.data.prefs.entities.DeveloperModeSettingsEntity
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import com.galnodex.datamobile.toir.data.sources.dataStore.DeveloperModePreferencesStore.Data
import com.galnodex.datamobile.toir.domain.enums.CloudCustomEndpoint
import com.galnodex.datamobile.toir.extensions.asSettingsFlow
import com.galnodex.datamobile.toir.extensions.editItem
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DeveloperModeSettingsRepositoryImpl(
    private val preferenceDataStore: PreferencesDataStore,
) : DeveloperModeSettingsRepository {
    override var listener: SettingsRepository.Listener? = null
    /**
     * This is a getter, not a stored field, so each read and write asks preferenceDataStore for
     * the store again.
     */
    private val preferences get() = preferenceDataStore.getDeveloperModePreferencesStore()

    /** Получение настроек в виде Flow. */
    override fun settingsFlow(): Flow<DeveloperModeSettingsEntity> {
        return preferences.data.catch { exception ->
            if (exception is IOException) {
                // A read failure becomes empty Preferences, so collectors get an entity with no
                // custom endpoint instead of an error. Any other exception still ends the flow.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences ->
            preferences.mapToEntity()
        }.asSettingsFlow()
    }

    /** Получение настроек. */
    override suspend fun settings(): DeveloperModeSettingsEntity = settingsFlow().first()

    /** Сохраняет пользовательский адрес облака. */
    override suspend fun saveCustomCloudEndpoint(value: CloudCustomEndpoint?) {
        handleSave {
            // Only the endpoint's id is stored, and a null value is passed to editItem as is.
            preferences.editItem(Data.Keys.CLOUD_CUSTOM_ENDPOINT, value?.id)
        }
    }

    /** Преобразовать настройки в сущность. */
    private fun Preferences.mapToEntity(): DeveloperModeSettingsEntity {
        return DeveloperModeSettingsEntity(
            cloudCustomEndpoint = get(Data.Keys.CLOUD_CUSTOM_ENDPOINT)?.let {
                CloudCustomEndpoint.getById(it)
            },
        )
    }
}
