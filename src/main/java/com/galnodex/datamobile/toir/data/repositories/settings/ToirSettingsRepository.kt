/*
 * Joins reading the Toir settings entity with the save operations of ToirSettingsSaver.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.data.prefs.entities.ToirSettingsEntity

interface ToirSettingsRepository :
    SettingsRepository<ToirSettingsEntity>, ToirSettingsSaver
