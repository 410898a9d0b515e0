/*
 * Declares the suspend write operations for session settings: one whole-entity save and one save
 * per field.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.data.prefs.entities.SessionSettingsEntity

interface SessionSettingsSaver : SettingsSaver {
    suspend fun save(entity: SessionSettingsEntity)
    suspend fun saveLastSignedUserId(userId: String)
    suspend fun saveLastSignedUserAdmin(isAdmin: Boolean)
    suspend fun saveArmVersion(armVersion: String)
}
