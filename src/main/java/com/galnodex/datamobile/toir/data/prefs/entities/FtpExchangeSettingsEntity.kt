package com.galnodex.datamobile.toir.data.prefs.entities

/**
 * Настройки FTP-сервера.
 *
 * @param address Адрес сервера.
 * @param port Порт сервера.
 * @param login Логин.
 * @param password Пароль.
 * @param useFtps Использовать FTPS (FTP over SSL/TLS) - явное шифрование (AUTH SSL/TLS).
 * @param useImplicitFtps Использовать Implicit FTPS - неявное шифрование через отдельный порт.
 */
data class FtpExchangeSettingsEntity(
   val address: String?,
   val port: Int?,
   val login: String?,
   val password: String?,
   val useFtps: Boolean?,
   val useImplicitFtps: Boolean?
)
