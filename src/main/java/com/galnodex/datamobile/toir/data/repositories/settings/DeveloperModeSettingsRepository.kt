/*
 * Joins developer mode settings reading with the developer mode settings save operations.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.data.prefs.entities.DeveloperModeSettingsEntity

interface DeveloperModeSettingsRepository : SettingsRepository<DeveloperModeSettingsEntity>, DeveloperModeSettingsSaver
