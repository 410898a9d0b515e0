/*
 * Stores remapped hardware-button key codes in a preferences DataStore taken from
 * PreferencesDataStore, and reads them back as one settings entity. settingsFlow maps each stored
 * Preferences snapshot to a RemapButtonsSettingsEntity, using a default for any key never saved.
 * settings returns just the first such snapshot. Each save method writes one Int under its own key
 * through editItem, run inside handleSave. The store is fetched again on each access, so reads and
 * writes both go to whatever getRemapButtonsPreferences returns at call time.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.galnodex.datamobile.toir.data.prefs.entities.RemapButtonsSettingsEntity
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import com.galnodex.datamobile.toir.data.sources.dataStore.RemapButtonsPreferencesStore.Data
import com.galnodex.datamobile.toir.extensions.asSettingsFlow
import com.galnodex.datamobile.toir.extensions.editItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.io.IOException

class RemapButtonsSettingsRepositoryImpl(
    private val preferenceDataStore: PreferencesDataStore
) : RemapButtonsSettingsRepository {
    override var listener: SettingsRepository.Listener? = null
    /**
     * Not cached: each use calls getRemapButtonsPreferences again, so settingsFlow and the save
     * methods never keep their own reference to the store.
     */
    private val preferences: DataStore<Preferences>
        get() = preferenceDataStore.getRemapButtonsPreferences()
    override fun settingsFlow(): Flow<RemapButtonsSettingsEntity> {
        return preferences
            .data
            .catch { throwable ->
                if (throwable is IOException) {
                    // A read failure becomes an empty snapshot, so the mapping below yields an
                    // entity made entirely of Data.Defaults values. The flow then ends instead of
                    // failing.
                    emit(emptyPreferences())
                } else {
                    // Any other error is rethrown and reaches the collector.
                    throw throwable
                }
            }
            .map { mapPreferencesToEntity(it) }
            .asSettingsFlow()
    }

    /**
     * Takes one value and stops collecting. Use settingsFlow to follow later changes.
     */
    override suspend fun settings(): RemapButtonsSettingsEntity =
        settingsFlow().first()

    /**
     * The key code is passed through as given, with no range check. The other save methods follow
     * the same pattern, each with its own key.
     */
    override suspend fun saveScanKeyCode(keyCode: Int) {
        handleSave {
            preferences.editItem(Data.Keys.SCAN_KEY_PREFERENCE, keyCode)
        }
    }

    override suspend fun saveRfidKeyCode(keyCode: Int) {
        handleSave {
            preferences.editItem(Data.Keys.RFID_KEY_PREFERENCE, keyCode)
        }
    }

    override suspend fun saveTabKeyCode(keyCode: Int) {
        handleSave {
            preferences.editItem(Data.Keys.TAB_KEY_PREFERENCE, keyCode)
        }
    }

    override suspend fun saveEnterKeyCode(keyCode: Int) {
        handleSave {
            preferences.editItem(Data.Keys.ENTER_KEY_PREFERENCE, keyCode)
        }
    }

    override suspend fun saveEscapeKeyCode(keyCode: Int) {
        handleSave {
            preferences.editItem(Data.Keys.ESCAPE_KEY_PREFERENCE, keyCode)
        }
    }

    override suspend fun saveUpArrowKeyCode(keyCode: Int) {
        handleSave {
            preferences.editItem(Data.Keys.UP_ARROW_KEY_PREFERENCE, keyCode)
        }
    }

    override suspend fun saveDownArrowKeyCode(keyCode: Int) {
        handleSave {
            preferences.editItem(Data.Keys.DOWN_ARROW_KEY_PREFERENCE, keyCode)
        }
    }

    override suspend fun saveLeftArrowKeyCode(keyCode: Int) {
        handleSave {
            preferences.editItem(Data.Keys.LEFT_ARROW_KEY_PREFERENCE, keyCode)
        }
    }

    override suspend fun saveRightArrowKeyCode(keyCode: Int) {
        handleSave {
            preferences.editItem(Data.Keys.RIGHT_ARROW_KEY_PREFERENCE, keyCode)
        }
    }

    /**
     * The parameter shadows the preferences property. Example: a snapshot holding only
     * SCAN_KEY_PREFERENCE = 139 yields scanKey 139, while every other field takes its
     * Data.Defaults value.
     */
    private fun mapPreferencesToEntity(preferences: Preferences): RemapButtonsSettingsEntity =
        RemapButtonsSettingsEntity(
            scanKey = preferences[Data.Keys.SCAN_KEY_PREFERENCE] ?: Data.Defaults.scanKey,
            rfidKey = preferences[Data.Keys.RFID_KEY_PREFERENCE] ?: Data.Defaults.rfidKey,
            enterKey = preferences[Data.Keys.ENTER_KEY_PREFERENCE] ?: Data.Defaults.enterKey,
            escapeKey = preferences[Data.Keys.ESCAPE_KEY_PREFERENCE] ?: Data.Defaults.escapeKey,
            tabKey = preferences[Data.Keys.TAB_KEY_PREFERENCE] ?: Data.Defaults.tabKey,
            upArrowKey = preferences[Data.Keys.UP_ARROW_KEY_PREFERENCE] ?: Data.Defaults.upArrowKey,
            downArrowKey = preferences[Data.Keys.DOWN_ARROW_KEY_PREFERENCE]
                ?: Data.Defaults.downArrowKey,
            leftArrowKey = preferences[Data.Keys.LEFT_ARROW_KEY_PREFERENCE]
                ?: Data.Defaults.leftArrowKey,
            rightArrowKey = preferences[Data.Keys.RIGHT_ARROW_KEY_PREFERENCE]
                ?: Data.Defaults.rightArrowKey
        )
}
