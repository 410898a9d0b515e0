package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.data.prefs.entities.ExchangeSettingsEntity

/** Настройки обмена данными. */
interface ExchangeSettingsRepository :
    SettingsRepository<ExchangeSettingsEntity>,
    ExchangeSettingsSaver
