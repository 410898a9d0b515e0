package com.galnodex.datamobile.toir.data.prefs.entities

import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

/**
 * Настройки работы приложения с лицензиями.
 *
 * @param workMode Режим работы с лицензией.
 * @param token Токен доступа к сервису лицензирования (если в интернет-режиме).
 * @param merchantId Идентификатор организации (если в интернет-режиме).
 * @param deviceId Уникальный идентификатор устройства (если в интернет-режиме).
 * @param isPromoLicenseActivated Признак того что активирована промо-лицензия.
 * @param cloudApiEndpoint Адрес сервиса облачных лицензий (если не задан, берётся адрес сборки).
 */
data class LicenseSettingsEntity(
   val workMode: LicenseWorkMode = LicenseWorkMode.Demo,
   val token: String? = null,
   val merchantId: String? = null,
   val deviceId: String? = null,
   val isPromoLicenseActivated: Boolean = false,
   val cloudApiEndpoint: String? = null
)
