/*
 * Joins app settings reading with the app settings save operations.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.data.prefs.entities.AppSettingsEntity

interface AppSettingsRepository : SettingsRepository<AppSettingsEntity>, AppSettingsSaver
