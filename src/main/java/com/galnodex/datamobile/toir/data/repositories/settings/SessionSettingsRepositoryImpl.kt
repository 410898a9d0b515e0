/*
 * Maps the session preferences DataStore to SessionSettingsEntity values: the last signed user id,
 * an admin flag and a version string. Reading turns each preferences emission into an entity and
 * fills any missing key with a default. settings() is a one-shot read of that same flow. Writes go
 * through handleSave and either replace all three keys in one edit or change a single key.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.galnodex.datamobile.toir.data.prefs.entities.SessionSettingsEntity
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import com.galnodex.datamobile.toir.data.sources.dataStore.SessionPreferencesStore
import com.galnodex.datamobile.toir.data.sources.dataStore.SessionPreferencesStore.Data.Keys.ARM_VERSION
import com.galnodex.datamobile.toir.data.sources.dataStore.SessionPreferencesStore.Data.Keys.IS_LAST_SIGNED_USER_ADMIN
import com.galnodex.datamobile.toir.data.sources.dataStore.SessionPreferencesStore.Data.Keys.LAST_SIGNED_USER_ID
import com.galnodex.datamobile.toir.extensions.asSettingsFlow
import com.galnodex.datamobile.toir.extensions.editItem
import com.galnodex.datamobile.toir.extensions.update
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import java.io.IOException

class SessionSettingsRepositoryImpl(
    private val preferenceDataStore: PreferencesDataStore
) : SessionSettingsRepository {

    override var listener: SettingsRepository.Listener? = null

    /**
     * This getter asks preferenceDataStore for the session store on every access and does not
     * cache the result.
     */
    private val preferences get() = preferenceDataStore.getSessionPreferences()


    override fun settingsFlow(): Flow<SessionSettingsEntity> {
        // Read errors fall back to empty preferences, i.e. the defaults
        return preferences.data.catch { e ->
            if (e is IOException) {
                emit(emptyPreferences())
            } else {
                // Only IOException is swallowed, so any other failure still reaches whoever
                // collects the flow.
                throw e
            }
        }.map { prefs ->
            val lastSignedUserId =
                prefs[LAST_SIGNED_USER_ID] ?: SessionPreferencesStore.Data.Defaults.lastSignedUserId
            // Unlike the other two keys, a missing admin flag falls back to a literal false, not
            // to a SessionPreferencesStore default.
            val isLastSignedUserAdmin =
                prefs[IS_LAST_SIGNED_USER_ADMIN] ?: false
            val armVersion =
                prefs[ARM_VERSION] ?: SessionPreferencesStore.Data.Defaults.armVersion
            SessionSettingsEntity(lastSignedUserId, isLastSignedUserAdmin, armVersion)
        }.asSettingsFlow()
    }

    override suspend fun settings(): SessionSettingsEntity {
        // This suspends until the first emission, then stops collecting, so the caller gets a
        // single snapshot.
        return settingsFlow().first()
    }

    override suspend fun save(entity: SessionSettingsEntity) {
        handleSave {
            // All three keys are written inside one edit block, so they are applied together
            // rather than as separate writes.
            preferences.edit { prefs ->
                prefs.update(LAST_SIGNED_USER_ID, entity.lastSignedUserId)
                prefs.update(IS_LAST_SIGNED_USER_ADMIN, entity.isLastSignedUserAdmin)
                prefs.update(ARM_VERSION, entity.armVersion)
            }
        }
    }

    override suspend fun saveLastSignedUserId(userId: String) {
        // Only this key changes, and the other stored session settings keep their values.
        handleSave { preferences.editItem(LAST_SIGNED_USER_ID, userId) }
    }

    override suspend fun saveLastSignedUserAdmin(isAdmin: Boolean) {
        handleSave { preferences.editItem(IS_LAST_SIGNED_USER_ADMIN, isAdmin) }
    }

    override suspend fun saveArmVersion(armVersion: String) {
        handleSave { preferences.editItem(ARM_VERSION, armVersion) }
    }
}
