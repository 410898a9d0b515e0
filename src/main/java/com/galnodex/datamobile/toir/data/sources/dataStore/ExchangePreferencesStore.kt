/*
 * Declares one Preferences DataStore, tied to Context, that holds the data exchange settings. It
 * also declares the typed keys used to read and write them and the fallback values used when a key
 * is absent. Each key in Keys is built from the string in Names with the same meaning, so the
 * Names string is what the store persists. Enum settings are kept as an int id or a string code,
 * and Defaults offers both the enum and, where shown, its raw form.
 */
package com.galnodex.datamobile.toir.data.sources.dataStore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.galnodex.datamobile.toir.domain.enums.Encoding
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.WebProtocol
import com.galnodex.datamobile.toir.domain.enums.WebProtocolScheme

/**
 * DataStore для хранения настроек обмена данными.
 */
object ExchangePreferencesStore {
    /**
     * This name becomes the store's backing file, so changing it makes the app open an empty store
     * and lose every saved exchange setting.
     */
    private const val DATA_STORE_NAME = "exchange_preferences"

    /**
     * Declared once inside the object, so every Context goes through the same delegate and gets
     * the single store instance; DataStore does not allow two active instances on the same file in
     * one process.
     */
    val Context.exchangePreferencesStore by preferencesDataStore(
        name = DATA_STORE_NAME
    )

    object Data {
        // Key types fix how values are read back: EXCHANGE_TYPE, certificate protocol and web
        // protocol scheme are int keys, so those enums are stored as numbers that callers map
        // back, while the encodings are string keys that hold a code.
        object Keys {
            /**
             * Тип обмена.
             */
            val EXCHANGE_TYPE = intPreferencesKey(Names.EXCHANGE_TYPE)

            /**
             * Веб-адрес для онлайн обмена.
             */
            val ONLINE_ENDPOINT = stringPreferencesKey(Names.ONLINE_ENDPOINT)

            /**
             * Имя пользователя для онлайн обмена.
             */
            val ONLINE_USERNAME = stringPreferencesKey(Names.ONLINE_USERNAME)

            /**
             * Пароль пользователя для онлайн обмена.
             */
            val ONLINE_PASSWORD = stringPreferencesKey(Names.ONLINE_PASSWORD)

            /**
             * Таймаут записи в секундах для онлайн обмена.
             */
            val ONLINE_WRITE_TIMEOUT_SECONDS = intPreferencesKey(Names.ONLINE_WRITE_TIMEOUT_SECONDS)

            /**
             * Таймаут чтения в секундах для онлайн обмена.
             */
            val ONLINE_READ_TIMEOUT_SECONDS = intPreferencesKey(Names.ONLINE_READ_TIMEOUT_SECONDS)

            /**
             * Использовать сертификаты для онлайн обмена
             */
            val ONLINE_USE_CERTIFICATES = booleanPreferencesKey(Names.ONLINE_USE_CERTIFICATES)

            /**
             * Игнорировать SSL сертификаты удалённого сервера.
             */
            val ONLINE_IS_IGNORE_REMOTE_SSL_CERTIFICATES = booleanPreferencesKey(Names.ONLINE_IS_IGNORE_REMOTE_SSL_CERTIFICATES)

            /**
             * Пароль сертификата для онлайн обмена.
             */
            val ONLINE_CERTIFICATE_PASSWORD = stringPreferencesKey(Names.ONLINE_CERTIFICATE_PASSWORD)

            /**
             * Протокол сертификата для онлайн обмена.
             */
            val ONLINE_CERTIFICATE_PROTOCOL = intPreferencesKey(Names.ONLINE_CERTIFICATE_PROTOCOL)

            /**
             * Веб-протокол для онлайн обмена.
             */
            val ONLINE_WEB_PROTOCOL_SCHEME = intPreferencesKey(Names.ONLINE_WEB_PROTOCOL_SCHEME)

            /**
             * Адрес FTP сервера.
             */
            val FTP_ADDRESS = stringPreferencesKey(Names.FTP_ADDRESS)

            /**
             * Порт FTP сервера.
             */
            val FTP_PORT = intPreferencesKey(Names.FTP_PORT)

            /**
             * Логин для FTP сервера.
             */
            val FTP_LOGIN = stringPreferencesKey(Names.FTP_LOGIN)

            /**
             * Пароль для FTP сервера.
             */
            val FTP_PASSWORD = stringPreferencesKey(Names.FTP_PASSWORD)

            /**
             * Настройка использования FTPS для FTP сервера.
             */
            val FTP_USE_FTPS = booleanPreferencesKey(Names.FTP_IS_USE_FTPS)

            /**
             * Настройка использования Implicit FTPS для FTP сервера.
             */
            val FTP_USE_IMPLICIT_FTPS = booleanPreferencesKey(Names.FTP_IS_USE_IMPLICIT_FTPS)

            /**
             * Токен для Yandex Disk.
             */
            val YANDEX_DISK_TOKEN = stringPreferencesKey(Names.YANDEX_DISK_TOKEN)

            /**
             * Кодировка данных при загрузке
             */
            val LOAD_DATA_ENCODING = stringPreferencesKey(Names.LOAD_DATA_ENCODING)

            /**
             * Кодировка данных при выгрузке
             */
            val UNLOAD_DATA_ENCODING = stringPreferencesKey(Names.UNLOAD_DATA_ENCODING)

            /**
             * Использовать BOM при загрузке данных
             */
            val IS_LOAD_DATA_USE_ENCODING_BOM = booleanPreferencesKey(Names.IS_LOAD_DATA_USE_ENCODING_BOM)

            /**
             * Использовать BOM при выгрузке данных
             */
            val IS_UNLOAD_DATA_USE_ENCODING_BOM = booleanPreferencesKey(Names.IS_UNLOAD_DATA_USE_ENCODING_BOM)
        }

        // These strings are the identifiers persisted in the store. Renaming a constant is
        // harmless, but changing its string orphans the saved value, and reusing one string for
        // keys of different types would make reads fail with a type mismatch.
        object Names {
            const val EXCHANGE_TYPE = "exchange_type"
            const val ONLINE_ENDPOINT = "online_endpoint"
            const val ONLINE_USERNAME = "online_username"
            const val ONLINE_PASSWORD = "online_password"
            const val ONLINE_WRITE_TIMEOUT_SECONDS = "online_write_timeout_seconds"
            const val ONLINE_READ_TIMEOUT_SECONDS = "online_read_timeout_seconds"
            const val ONLINE_USE_CERTIFICATES = "online_use_certificates"
            const val ONLINE_IS_IGNORE_REMOTE_SSL_CERTIFICATES = "online_is_ignore_remote_ssl_certificates"
            const val ONLINE_CERTIFICATE_PASSWORD = "online_certificate_password"
            const val ONLINE_CERTIFICATE_PROTOCOL = "online_certificate_protocol"
            const val ONLINE_WEB_PROTOCOL_SCHEME = "online_web_protocol_scheme"
            const val FTP_ADDRESS = "ftp_address"
            const val FTP_PORT = "ftp_port"
            const val FTP_LOGIN = "ftp_login"
            const val FTP_PASSWORD = "ftp_password"
            /**
             * This string backs Keys.FTP_USE_FTPS; the constant and the key have different names
             * but refer to the same setting.
             */
            const val FTP_IS_USE_FTPS = "ftp_is_use_ftps"
            const val FTP_IS_USE_IMPLICIT_FTPS = "ftp_is_use_implicit_ftps"
            const val YANDEX_DISK_TOKEN = "yandex_disk_token"
            const val LOAD_DATA_ENCODING = "load_data_encoding"
            const val UNLOAD_DATA_ENCODING = "unload_data_encoding"
            const val IS_LOAD_DATA_USE_ENCODING_BOM = "is_load_data_use_encoding_bom"
            const val IS_UNLOAD_DATA_USE_ENCODING_BOM = "is_unload_data_use_encoding_bom"
        }

        // These values apply when a key has no stored value. A preference cannot hold null, so a
        // null default means the key is absent, and clearing such a setting means removing its
        // key.
        object Defaults {
            val exchangeType: ExchangeType = ExchangeType.LOCAL

            /**
             * Object properties initialise in declaration order, so exchangeType must stay above
             * this line; otherwise it is still null here and the object throws during
             * initialisation. This value is the int form of LOCAL as stored under EXCHANGE_TYPE.
             */
            val exchangeTypeId: Int = exchangeType.id

            val onlineEndpoint: String = "http://192.168.1.33/ERP/hs/DmToirExch"

            val onlineUsername: String = "tsduser"

            val onlinePassword: String = "123"

            /**
             * This is a count of seconds, so 5 allows five seconds for a write.
             */
            val onlineWriteTimeoutSeconds: Int = 5

            val onlineReadTimeoutSeconds: Int = 0

            val onlineUseCertificates: Boolean = false

            val onlineIsIgnoreRemoteSslCertificates: Boolean = false

            val onlineCertificatePassword: String? = null

            /**
             * This enum default goes with an int key, so readers convert between it and the stored
             * number.
             */
            val onlineCertificateProtocol: WebProtocol = WebProtocol.SSL

            val onlineWebProtocolScheme: WebProtocolScheme = WebProtocolScheme.NONE

            /**
             * All FTP settings, including the port and both FTPS flags, default to null. An FTP
             * setup that was never saved can therefore be told apart from an explicit false or a
             * stored port.
             */
            val ftpAddress: String? = null

            val ftpPort: Int? = null

            val ftpLogin: String? = null

            val ftpPassword: String? = null

            val ftpUseFtps: Boolean? = null

            val ftpUseImplicitFtps: Boolean? = null

            val yandexDiskToken: String? = null

            val loadDataEncoding: Encoding = Encoding.UTF_8

            /**
             * The same ordering rule as exchangeTypeId applies: loadDataEncoding must be
             * initialised first. The resulting code string is what LOAD_DATA_ENCODING holds.
             */
            val loadDataEncodingCode: String = loadDataEncoding.code

            val unloadDataEncoding: Encoding = Encoding.UTF_8

            /**
             * This is the string form compared with or written under UNLOAD_DATA_ENCODING, and it
             * depends on the line above being initialised first.
             */
            val unloadDataEncodingCode: String = unloadDataEncoding.code

            /**
             * The BOM stays off in both directions until a true value is stored.
             */
            val isLoadDataUseEncodingBom: Boolean = false

            val isUnloadDataUseEncodingBom: Boolean = false
        }
    }
}
