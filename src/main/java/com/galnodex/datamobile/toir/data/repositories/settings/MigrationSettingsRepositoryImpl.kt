/*
 * Reads and writes the migration flags kept in a Preferences DataStore obtained from
 * PreferencesDataStore. settingsFlow turns each stored snapshot into a MigrationSettingsEntity,
 * settings takes one snapshot from that same flow, and saveWasMigratedToPhotosTable writes the
 * flag through editItem inside handleSave. An IOException while reading becomes empty preferences,
 * so readers then see default values.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.galnodex.datamobile.toir.data.prefs.entities.MigrationSettingsEntity
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import com.galnodex.datamobile.toir.data.sources.dataStore.MigrationPreferencesStore
import com.galnodex.datamobile.toir.extensions.asSettingsFlow
import com.galnodex.datamobile.toir.extensions.editItem
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Имплементация репозитория с настройками из MigrationPreferencesStore.
 */
class MigrationSettingsRepositoryImpl(
    private val preferencesDataStore: PreferencesDataStore
) : MigrationSettingsRepository {
    override var listener: SettingsRepository.Listener? = null

    /**
     * A getter, so the store is requested from preferencesDataStore on every access instead of
     * being held in a field.
     */
    private val preferences: DataStore<Preferences> get() = preferencesDataStore.getMigrationPreferences()

    override fun settingsFlow(): Flow<MigrationSettingsEntity> {
        return preferences.data
            .catch { exception ->
                if (exception is IOException) {
                    // Empty preferences make mapPreferencesToEntity return defaults instead of
                    // ending the flow with an error; any other exception is rethrown.
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }.map { mapPreferencesToEntity(it) }
            .asSettingsFlow()
    }

    /**
     * Возвращает текущие настройки.
     */
    override suspend fun settings(): MigrationSettingsEntity {
        // Suspends until the flow emits its current snapshot, then stops collecting.
        return settingsFlow().first()
    }

    /**
     * Сохраняет признак успешной миграции в новую таблицу фотографий.
     * @param value Признак.
     */
    override suspend fun saveWasMigratedToPhotosTable(value: Boolean) {
        handleSave { preferences.editItem(MigrationPreferencesStore.Data.Keys.WAS_MIGRATED_TO_PHOTOS_TABLE, value) }
    }

    /**
     * Преобразует настройки из Preferences в сущность.
     * @param preferences Настройки из Preferences.
     * @return Сущность настроек.
     */
    private fun mapPreferencesToEntity(preferences: Preferences): MigrationSettingsEntity {
        // A missing key falls back to the default, so after an IOException the flag equals
        // Defaults.wasMigratedToPhotosTable.
        return MigrationSettingsEntity(
            wasMigratedToPhotosTable = preferences[MigrationPreferencesStore.Data.Keys.WAS_MIGRATED_TO_PHOTOS_TABLE]
                ?: MigrationPreferencesStore.Data.Defaults.wasMigratedToPhotosTable,
        )
    }
}
