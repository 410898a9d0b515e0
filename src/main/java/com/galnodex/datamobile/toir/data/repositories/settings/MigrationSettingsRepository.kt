/*
 * Joins reading MigrationSettingsEntity values with MigrationSettingsSaver's write methods in one
 * type.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.data.prefs.entities.MigrationSettingsEntity

interface MigrationSettingsRepository :
    SettingsRepository<MigrationSettingsEntity>,
    MigrationSettingsSaver
