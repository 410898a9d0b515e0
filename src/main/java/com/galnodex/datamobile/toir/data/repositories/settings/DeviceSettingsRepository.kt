/*
 * Joins reading DeviceSettingsEntity through SettingsRepository with the device-settings save
 * operations.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.data.prefs.entities.DeviceSettingsEntity

interface DeviceSettingsRepository :
    SettingsRepository<DeviceSettingsEntity>,
    DeviceSettingsSaver
