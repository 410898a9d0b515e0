/*
 * Joins reading LanguageSettingsEntity through SettingsRepository with the save operations of
 * LanguageSettingsSaver.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.data.prefs.entities.LanguageSettingsEntity

interface LanguageSettingsRepository :
    SettingsRepository<LanguageSettingsEntity>,
    LanguageSettingsSaver
