package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.datamobile.toir.domain.enums.Encoding
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.WebProtocol
import com.galnodex.datamobile.toir.domain.enums.WebProtocolScheme

/** Методы сохранения настроек обмена данными. */
interface ExchangeSettingsSaver : SettingsSaver {
    /** Сохранить тип обмена данными. */
    suspend fun saveExchangeType(type: ExchangeType)

    /** Сохранить кодировку для выгрузки. */
    suspend fun saveUnloadEncoding(encoding: Encoding)

    /** Сохранить использование BOM для выгрузки. */
    suspend fun saveUnloadEncodingWithBom(useBom: Boolean)

    /** Сохранить кодировку для загрузки. */
    suspend fun saveLoadEncoding(encoding: Encoding)

    /** Сохранить использование BOM для загрузки. */
    suspend fun saveLoadEncodingWithBom(useBom: Boolean)

    /** Сохранить адрес для обмена данными по FTP. */
    suspend fun saveFtpAddress(address: String)

    /** Сохранить порт для обмена данными по FTP. */
    suspend fun saveFtpPort(port: Int)

    /** Сохранить логин для обмена данными по FTP. */
    suspend fun saveFtpLogin(login: String)

    /** Сохранить пароль для обмена данными по FTP. */
    suspend fun saveFtpPassword(password: String)

    /** Сохранить использование FTPS для обмена данными по FTP. */
    suspend fun saveFtpUseFtps(useFtps: Boolean)

    /** Сохранить использование неявного FTPS для обмена данными по FTP. */
    suspend fun saveFtpUseImplicitFtps(useImplicitFtps: Boolean)

    /** Сохранить токен Яндекс Диска. */
    suspend fun saveYandexDiskToken(token: String)

    /** Сохранение протокола ресурса для онлайн обмена. */
    suspend fun saveOnlineWebProtocolScheme(webProtocolScheme: WebProtocolScheme)

    /** Сохранение адреса для онлайн обмена. */
    suspend fun saveOnlineEndpoint(endpoint: String)

    /** Сохранение таймаута чтения для онлайн обмена. */
    suspend fun saveOnlineReadTimeoutSeconds(sec: Int)

    /** Сохранение таймаута записи для онлайн обмена. */
    suspend fun saveOnlineWriteTimeoutSeconds(sec: Int)

    /** Сохранение имени пользователя для online обмена. */
    suspend fun saveOnlineUsername(username: String)

    /** Сохранение пароля для online обмена. */
    suspend fun saveOnlinePassword(password: String)

    /** Сохранение флага использования сертификатов для online обмена. */
    suspend fun saveOnlineUseCertificates(useCertificates: Boolean)

    /** Сохранить вид протокола для сертификатов. */
    suspend fun saveOnlineCertificateProtocol(webProtocol: WebProtocol)

    /** Сохранить пароль для сертификатов. */
    suspend fun saveOnlineCertificatePassword(password: String)

    /** Сохранить настройку игнорирования сертификатов удаленного сервера. */
    suspend fun saveOnlineIsIgnoreRemoteSslCertificates(isIgnore: Boolean)
}
