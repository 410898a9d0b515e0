package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.data.prefs.entities.SessionSettingsEntity

/**
 * Интерфейс репозитория настроек, имеющих отношение к сессии пользователя.
 */
interface SessionSettingsRepository : SettingsRepository<SessionSettingsEntity>, SessionSettingsSaver
