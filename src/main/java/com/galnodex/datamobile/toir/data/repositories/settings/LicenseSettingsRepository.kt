/*
 * Joins reading of LicenseSettingsEntity settings with LicenseSettingsSaver's save operations.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.data.prefs.entities.LicenseSettingsEntity

interface LicenseSettingsRepository :
    SettingsRepository<LicenseSettingsEntity>,
    LicenseSettingsSaver
