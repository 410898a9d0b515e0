package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.data.prefs.entities.RemapButtonsSettingsEntity

/**
 * Интерфейс репозитория настроек, имеющих отношение к ремапу кнопок.
 */
interface RemapButtonsSettingsRepository : SettingsRepository<RemapButtonsSettingsEntity>, RemapButtonsSettingsSaver
