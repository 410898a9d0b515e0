package com.galnodex.datamobile.toir.data.prefs.entities

import com.galnodex.datamobile.toir.domain.enums.WebProtocol
import com.galnodex.datamobile.toir.domain.enums.WebProtocolScheme

/**
 * Настройки для обмена данными через интернет.
 *
 * @param endpoint Точка доступа к веб-сервису.
 * @param username Имя пользователя для доступа к веб-сервису.
 * @param password Пароль пользователя для доступа к веб-сервису.
 * @param writeTimeoutSeconds Таймаут ожидания для записи.
 * @param readTimeoutSeconds Таймаут ожидания для чтения.
 * @param useCertificates Использовать ли сертификаты для обмена.
 * @param isIgnoreRemoteSslCertificates Игнорировать проверку сертификатов удаленного сервера.
 * @param certificatePassword Пароль для сертификата.
 * @param certificateProtocol Протокол для работы с сертификатом.
 * @param webProtocolScheme Схема протокола для работы через интернет.
 */
data class OnlineExchangeSettingsEntity(
    val endpoint: String,
    val username: String,
    val password: String,
    val writeTimeoutSeconds: Int,
    val readTimeoutSeconds: Int,
    val useCertificates: Boolean = false,
    val isIgnoreRemoteSslCertificates: Boolean = false,
    val certificatePassword: String? = null,
    val certificateProtocol: WebProtocol = WebProtocol.SSL,
    val webProtocolScheme: WebProtocolScheme = WebProtocolScheme.NONE,
)
