/*
 * Reads and writes sound settings kept in a Preferences DataStore that comes from
 * PreferencesDataStore. Reads go through settingsFlow, which turns each stored Preferences
 * snapshot into a SoundSettingsEntity and fills every missing key with a default. settings() takes
 * only the first emission of that flow. Each save method writes a single key through editItem
 * inside handleSave. A sound's enabled flag and its filename are saved by separate calls, so a
 * collector of the flow can see one change before the other.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import com.galnodex.datamobile.toir.data.sources.dataStore.SoundPreferencesStore
import com.galnodex.datamobile.toir.domain.entities.settings.SoundItemSettingsEntity
import com.galnodex.datamobile.toir.domain.entities.settings.SoundSettingsEntity
import com.galnodex.datamobile.toir.domain.enums.SoundType
import com.galnodex.datamobile.toir.extensions.asSettingsFlow
import com.galnodex.datamobile.toir.extensions.editItem
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SoundSettingsRepositoryImpl(
    private val preferenceDataStore: PreferencesDataStore,
) : SoundSettingsRepository {

    /**
     * The getter calls getSoundsPreferences on every access instead of keeping the result, so each
     * read and each save asks preferenceDataStore for the store again.
     */
    private val preferences: DataStore<Preferences>
        get() = preferenceDataStore.getSoundsPreferences()

    /**
     * Starts as null until a caller assigns a listener.
     */
    override var listener: SettingsRepository.Listener? = null

    /**
     * The catch comes before map, so it only handles errors from reading the DataStore; an
     * exception thrown while mapping is not caught here. Replacing a failed read with
     * emptyPreferences makes the mapping return an all-default entity: useSounds is true, and
     * every sound is enabled with its default filename.
     */
    override fun settingsFlow(): Flow<SoundSettingsEntity> = preferences.data
        .catch { exception ->
            // Read failures fall back to empty preferences, i.e. defaults
            if (exception is IOException) emit(emptyPreferences())
            else throw exception
        }
        .map { mapPreferencesToEntity(it) }
        .asSettingsFlow()

    /**
     * Suspends until the flow emits once, then stops collecting, so callers get one snapshot and
     * no later updates.
     */
    override suspend fun settings(): SoundSettingsEntity = settingsFlow().first()

    /**
     * This is the master switch under USE_SOUNDS; when the key is absent, the mapping reads it as
     * true.
     */
    override suspend fun saveUseSounds(value: Boolean) = handleSave {
        preferences.editItem(SoundPreferencesStore.Data.Keys.USE_SOUNDS, value)
    }

    /**
     * Every sound item keeps its enabled flag and its filename under separate keys; this call
     * writes the flag for the success scan sound.
     */
    override suspend fun saveSuccessScanSoundEnabled(value: Boolean) = handleSave {
        preferences.editItem(
            SoundPreferencesStore.Data.Keys.IS_SUCCESS_SCAN_SOUND_ENABLED,
            value
        )
    }

    /**
     * The string is stored as given. An empty string stays empty, because the mapping uses the
     * default filename only when the key is absent.
     */
    override suspend fun saveSuccessScanSoundFilename(value: String) = handleSave {
        preferences.editItem(SoundPreferencesStore.Data.Keys.SUCCESS_SCAN_SOUND_FILENAME, value)
    }

    override suspend fun saveSuccessRowSoundEnabled(value: Boolean) = handleSave {
        preferences.editItem(SoundPreferencesStore.Data.Keys.IS_SUCCESS_ROW_SOUND_ENABLED, value)
    }

    override suspend fun saveSuccessRowSoundFilename(value: String) = handleSave {
        preferences.editItem(SoundPreferencesStore.Data.Keys.SUCCESS_ROW_SOUND_FILENAME, value)
    }

    /**
     * This is the flag for the successOperation item in the entity.
     */
    override suspend fun saveSuccessOperationSoundEnabled(value: Boolean) = handleSave {
        preferences.editItem(
            SoundPreferencesStore.Data.Keys.IS_SUCCESS_OPERATION_SOUND_ENABLED,
            value
        )
    }

    override suspend fun saveSuccessOperationSoundFilename(value: String) = handleSave {
        preferences.editItem(
            SoundPreferencesStore.Data.Keys.SUCCESS_OPERATION_SOUND_FILENAME,
            value
        )
    }

    /**
     * This is the flag for the newData item, typed SoundType.NEW_DATA.
     */
    override suspend fun saveNewDataSoundEnabled(value: Boolean) = handleSave {
        preferences.editItem(SoundPreferencesStore.Data.Keys.IS_NEW_DATA_SOUND_ENABLED, value)
    }

    override suspend fun saveNewDataSoundFilename(value: String) = handleSave {
        preferences.editItem(SoundPreferencesStore.Data.Keys.NEW_DATA_SOUND_FILENAME, value)
    }

    override suspend fun saveErrorSoundEnabled(value: Boolean) = handleSave {
        preferences.editItem(SoundPreferencesStore.Data.Keys.IS_ERROR_SOUND_ENABLED, value)
    }

    override suspend fun saveErrorSoundFilename(value: String) = handleSave {
        preferences.editItem(SoundPreferencesStore.Data.Keys.ERROR_SOUND_FILENAME, value)
    }

    /**
     * Both warning operation keys feed the entity's warningOperation item, whose type is
     * SoundType.OTHER_NOTIFICATION.
     */
    override suspend fun saveWarningOperationSoundEnabled(value: Boolean) = handleSave {
        preferences.editItem(
            SoundPreferencesStore.Data.Keys.IS_WARNING_OPERATION_SOUND_ENABLED,
            value
        )
    }

    /**
     * As with the other filenames, no check is made that the name points to an existing sound.
     */
    override suspend fun saveWarningOperationSoundFilename(value: String) = handleSave {
        preferences.editItem(
            SoundPreferencesStore.Data.Keys.WARNING_OPERATION_SOUND_FILENAME,
            value
        )
    }


    /**
     * Each key is read on its own, with a fallback when it is missing: flags fall back to true and
     * filenames to the matching Defaults constant. For example, preferences holding only
     * IS_ERROR_SOUND_ENABLED = false give useSounds true, an error item that is disabled with
     * errorSoundFilename, and the other five items enabled with their default filenames.
     */
    private fun mapPreferencesToEntity(preferences: Preferences): SoundSettingsEntity {
        return SoundSettingsEntity(
            useSounds = preferences[SoundPreferencesStore.Data.Keys.USE_SOUNDS]
                ?: true,
            successScan = SoundItemSettingsEntity(
                type = SoundType.SUCCESS_SCAN,
                isEnabled = preferences[SoundPreferencesStore.Data.Keys.IS_SUCCESS_SCAN_SOUND_ENABLED]
                    ?: true,
                filename = preferences[SoundPreferencesStore.Data.Keys.SUCCESS_SCAN_SOUND_FILENAME]
                    ?: SoundPreferencesStore.Data.Defaults.successScanSoundFilename
            ),
            successRow = SoundItemSettingsEntity(
                type = SoundType.SUCCESS_ROW,
                isEnabled = preferences[SoundPreferencesStore.Data.Keys.IS_SUCCESS_ROW_SOUND_ENABLED]
                    ?: true,
                filename = preferences[SoundPreferencesStore.Data.Keys.SUCCESS_ROW_SOUND_FILENAME]
                    ?: SoundPreferencesStore.Data.Defaults.successRowSoundFilename
            ),
            successOperation = SoundItemSettingsEntity(
                type = SoundType.SUCCESS_OPERATION,
                isEnabled = preferences[SoundPreferencesStore.Data.Keys.IS_SUCCESS_OPERATION_SOUND_ENABLED]
                    ?: true,
                filename = preferences[SoundPreferencesStore.Data.Keys.SUCCESS_OPERATION_SOUND_FILENAME]
                    ?: SoundPreferencesStore.Data.Defaults.successOperationSoundFilename
            ),
            newData = SoundItemSettingsEntity(
                type = SoundType.NEW_DATA,
                isEnabled = preferences[SoundPreferencesStore.Data.Keys.IS_NEW_DATA_SOUND_ENABLED]
                    ?: true,
                filename = preferences[SoundPreferencesStore.Data.Keys.NEW_DATA_SOUND_FILENAME]
                    ?: SoundPreferencesStore.Data.Defaults.newDataSoundFilename
            ),
            error = SoundItemSettingsEntity(
                type = SoundType.ERROR,
                isEnabled = preferences[SoundPreferencesStore.Data.Keys.IS_ERROR_SOUND_ENABLED]
                    ?: true,
                filename = preferences[SoundPreferencesStore.Data.Keys.ERROR_SOUND_FILENAME]
                    ?: SoundPreferencesStore.Data.Defaults.errorSoundFilename
            ),
            warningOperation = SoundItemSettingsEntity(
                type = SoundType.OTHER_NOTIFICATION,
                isEnabled = preferences[SoundPreferencesStore.Data.Keys.IS_WARNING_OPERATION_SOUND_ENABLED]
                    ?: true,
                filename = preferences[SoundPreferencesStore.Data.Keys.WARNING_OPERATION_SOUND_FILENAME]
                    ?: SoundPreferencesStore.Data.Defaults.warningOperationSoundFilename
            )
        )

    }
}
