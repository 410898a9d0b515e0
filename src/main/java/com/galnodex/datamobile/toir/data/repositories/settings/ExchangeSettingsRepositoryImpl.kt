/*
 * Reads and writes exchange settings kept in a preferences DataStore that PreferencesDataStore
 * supplies. Reads go through settingsFlow, which turns an IOException into empty preferences and
 * maps the stored keys into one ExchangeSettingsEntity, using Data.Defaults for any key that is
 * absent or holds an id no enum value matches. Each save method writes exactly one key through
 * editItem, wrapped in handleSave. Enum values are stored as their id or code and turned back into
 * enum values when read, so saving and reading must use the same representation.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import com.galnodex.datamobile.toir.data.prefs.entities.ExchangeSettingsEntity
import com.galnodex.datamobile.toir.data.prefs.entities.FtpExchangeSettingsEntity
import com.galnodex.datamobile.toir.data.prefs.entities.OnlineExchangeSettingsEntity
import com.galnodex.datamobile.toir.data.prefs.entities.YandexDiskExchangeSettingsEntity
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import com.galnodex.datamobile.toir.data.sources.dataStore.ExchangePreferencesStore.Data
import com.galnodex.datamobile.toir.domain.enums.Encoding
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.WebProtocol
import com.galnodex.datamobile.toir.domain.enums.WebProtocolScheme
import com.galnodex.datamobile.toir.extensions.asSettingsFlow
import com.galnodex.datamobile.toir.extensions.editItem

import java.io.IOException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ExchangeSettingsRepositoryImpl(
    private val preferencesDataStore: PreferencesDataStore,
) : ExchangeSettingsRepository {
    /**
     * This is a getter, not a stored value, so each read and each save calls
     * getExchangePreferences again instead of keeping one cached store reference.
     */
    private val preferences
        get() = preferencesDataStore.getExchangePreferences()

    override var listener: SettingsRepository.Listener? = null

    /**
     * DataStore's data flow emits again whenever the stored preferences change, so each change
     * produces a freshly mapped entity. The catch sits before map, so recovery hands empty
     * preferences to the mapper rather than skipping the mapping step.
     */
    override fun settingsFlow(): Flow<ExchangeSettingsEntity> =
        preferences.data.catch { exception ->
            // A read error yields empty preferences, so defaults are used
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                // Any exception other than IOException is rethrown, so the collector sees that
                // failure instead of quietly receiving default settings.
                throw exception
            }
        }.map { preferences -> preferences.mapPreferencesToEntity() }.asSettingsFlow()

    /**
     * Collects only the first value the flow emits and then stops collecting. After an IOException
     * on read, the first value is built from empty preferences, so the result holds all defaults.
     */
    override suspend fun settings(): ExchangeSettingsEntity = settingsFlow().first()

    /**
     * The enum is stored as its id. mapPreferencesToEntity turns that id back into a value with
     * ExchangeType.getById.
     */
    override suspend fun saveExchangeType(type: ExchangeType) = handleSave {
        preferences.editItem(Data.Keys.EXCHANGE_TYPE, type.id)
    }

    override suspend fun saveOnlineEndpoint(endpoint: String) = handleSave {
        preferences.editItem(Data.Keys.ONLINE_ENDPOINT, endpoint)
    }

    override suspend fun saveOnlineUsername(username: String) = handleSave {
        preferences.editItem(Data.Keys.ONLINE_USERNAME, username)
    }

    override suspend fun saveOnlinePassword(password: String) = handleSave {
        preferences.editItem(Data.Keys.ONLINE_PASSWORD, password)
    }

    /**
     * The timeout is stored as given, without a range check here. Zero or a negative number is
     * saved unchanged and read back unchanged.
     */
    override suspend fun saveOnlineWriteTimeoutSeconds(sec: Int) = handleSave {
        preferences.editItem(Data.Keys.ONLINE_WRITE_TIMEOUT_SECONDS, sec)
    }

    override suspend fun saveOnlineReadTimeoutSeconds(sec: Int) = handleSave {
        preferences.editItem(Data.Keys.ONLINE_READ_TIMEOUT_SECONDS, sec)
    }

    override suspend fun saveOnlineUseCertificates(useCertificates: Boolean) = handleSave {
        preferences.editItem(Data.Keys.ONLINE_USE_CERTIFICATES, useCertificates)
    }

    override suspend fun saveOnlineIsIgnoreRemoteSslCertificates(isIgnore: Boolean) = handleSave {
        preferences.editItem(Data.Keys.ONLINE_IS_IGNORE_REMOTE_SSL_CERTIFICATES, isIgnore)
    }

    override suspend fun saveOnlineCertificatePassword(password: String) = handleSave {
        preferences.editItem(Data.Keys.ONLINE_CERTIFICATE_PASSWORD, password)
    }

    /**
     * Like the exchange type, the protocol is stored as its id and turned back into a value with
     * WebProtocol.getById when read.
     */
    override suspend fun saveOnlineCertificateProtocol(webProtocol: WebProtocol) = handleSave {
        preferences.editItem(
            Data.Keys.ONLINE_CERTIFICATE_PROTOCOL,
            webProtocol.id,
        )
    }

    override suspend fun saveOnlineWebProtocolScheme(webProtocolScheme: WebProtocolScheme) =
        handleSave {
            preferences.editItem(
                Data.Keys.ONLINE_WEB_PROTOCOL_SCHEME,
                webProtocolScheme.id,
            )
        }

    override suspend fun saveFtpAddress(address: String) = handleSave {
        preferences.editItem(Data.Keys.FTP_ADDRESS, address)
    }

    /**
     * The port is stored without validation. An out-of-range number persists and is returned as it
     * was saved.
     */
    override suspend fun saveFtpPort(port: Int) = handleSave {
        preferences.editItem(Data.Keys.FTP_PORT, port)
    }

    override suspend fun saveFtpLogin(login: String) = handleSave {
        preferences.editItem(Data.Keys.FTP_LOGIN, login)
    }

    override suspend fun saveFtpPassword(password: String) = handleSave {
        preferences.editItem(Data.Keys.FTP_PASSWORD, password)
    }

    override suspend fun saveYandexDiskToken(token: String) = handleSave {
        preferences.editItem(Data.Keys.YANDEX_DISK_TOKEN, token)
    }

    /**
     * The encoding is stored by its code rather than its id. Reading uses Encoding.getByCode, so
     * both sides must use the same property.
     */
    override suspend fun saveLoadEncoding(encoding: Encoding) = handleSave {
        preferences.editItem(Data.Keys.LOAD_DATA_ENCODING, encoding.code)
    }

    override suspend fun saveUnloadEncoding(encoding: Encoding) = handleSave {
        preferences.editItem(Data.Keys.UNLOAD_DATA_ENCODING, encoding.code)
    }

    override suspend fun saveLoadEncodingWithBom(useBom: Boolean) = handleSave {
        preferences.editItem(Data.Keys.IS_LOAD_DATA_USE_ENCODING_BOM, useBom)
    }

    override suspend fun saveUnloadEncodingWithBom(useBom: Boolean) = handleSave {
        preferences.editItem(Data.Keys.IS_UNLOAD_DATA_USE_ENCODING_BOM, useBom)
    }

    override suspend fun saveFtpUseFtps(useFtps: Boolean) = handleSave {
        preferences.editItem(Data.Keys.FTP_USE_FTPS, useFtps)
    }

    override suspend fun saveFtpUseImplicitFtps(useImplicitFtps: Boolean) = handleSave {
        preferences.editItem(Data.Keys.FTP_USE_IMPLICIT_FTPS, useImplicitFtps)
    }

    /**
     * Each key is read separately, and an absent key falls back to its Data.Defaults value.
     * Enum-backed keys have two fallback steps: an absent key uses the default id, and an id that
     * getById or getByCode cannot match (returns null) uses the default enum value. Empty
     * preferences therefore produce an entity made entirely of defaults.
     */
    private fun Preferences.mapPreferencesToEntity(): ExchangeSettingsEntity {
        // For example, if the stored id matches no current ExchangeType, getById returns null and
        // the elvis operator picks Data.Defaults.exchangeType. If the key was never written, the
        // default id is looked up instead.
        val type = (this[Data.Keys.EXCHANGE_TYPE] ?: Data.Defaults.exchangeTypeId)
            .let { ExchangeType.getById(it) }
            ?: Data.Defaults.exchangeType

        // Each online field falls back on its own. A saved endpoint combined with an unsaved
        // password gives the saved endpoint and the default password.
        val onlineExchangeSettingsEntity = OnlineExchangeSettingsEntity(
            endpoint = this[Data.Keys.ONLINE_ENDPOINT] ?: Data.Defaults.onlineEndpoint,
            username = this[Data.Keys.ONLINE_USERNAME] ?: Data.Defaults.onlineUsername,
            password = this[Data.Keys.ONLINE_PASSWORD] ?: Data.Defaults.onlinePassword,
            writeTimeoutSeconds = this[Data.Keys.ONLINE_WRITE_TIMEOUT_SECONDS]
                ?: Data.Defaults.onlineWriteTimeoutSeconds,
            readTimeoutSeconds = this[Data.Keys.ONLINE_READ_TIMEOUT_SECONDS]
                ?: Data.Defaults.onlineReadTimeoutSeconds,
            useCertificates = this[Data.Keys.ONLINE_USE_CERTIFICATES]
                ?: Data.Defaults.onlineUseCertificates,
            isIgnoreRemoteSslCertificates = this[Data.Keys.ONLINE_IS_IGNORE_REMOTE_SSL_CERTIFICATES]
                ?: Data.Defaults.onlineIsIgnoreRemoteSslCertificates,
            certificatePassword = this[Data.Keys.ONLINE_CERTIFICATE_PASSWORD]
                ?: Data.Defaults.onlineCertificatePassword,
            certificateProtocol = (
                this[Data.Keys.ONLINE_CERTIFICATE_PROTOCOL]
                    ?: Data.Defaults.onlineCertificateProtocol.id
                ).let { WebProtocol.getById(it) } ?: Data.Defaults.onlineCertificateProtocol,
            webProtocolScheme = (
                this[Data.Keys.ONLINE_WEB_PROTOCOL_SCHEME]
                    ?: Data.Defaults.onlineWebProtocolScheme.id
                ).let { WebProtocolScheme.getById(it) } ?: Data.Defaults.onlineWebProtocolScheme,
        )

        // useFtps and useImplicitFtps are read independently, and nothing here checks that the two
        // flags make sense together.
        val ftpSettingsEntity = FtpExchangeSettingsEntity(
            address = this[Data.Keys.FTP_ADDRESS] ?: Data.Defaults.ftpAddress,
            port = this[Data.Keys.FTP_PORT] ?: Data.Defaults.ftpPort,
            login = this[Data.Keys.FTP_LOGIN] ?: Data.Defaults.ftpLogin,
            password = this[Data.Keys.FTP_PASSWORD] ?: Data.Defaults.ftpPassword,
            useFtps = this[Data.Keys.FTP_USE_FTPS] ?: Data.Defaults.ftpUseFtps,
            useImplicitFtps = this[Data.Keys.FTP_USE_IMPLICIT_FTPS]
                ?: Data.Defaults.ftpUseImplicitFtps,
        )

        // The token is returned exactly as stored, or the default when the key is absent.
        val yandexDiskExchangeSettingsEntity = YandexDiskExchangeSettingsEntity(
            token = this[Data.Keys.YANDEX_DISK_TOKEN] ?: Data.Defaults.yandexDiskToken,
        )

        // Load and unload encodings are resolved separately, so an unmatched code for one falls
        // back to its own default without affecting the other.
        val loadDataEncoding = (
            this[Data.Keys.LOAD_DATA_ENCODING] ?: Data.Defaults.loadDataEncodingCode
            ).let { Encoding.getByCode(it) } ?: Data.Defaults.loadDataEncoding
        val unloadDataEncoding = (
            this[Data.Keys.UNLOAD_DATA_ENCODING] ?: Data.Defaults.unloadDataEncodingCode
            ).let { Encoding.getByCode(it) } ?: Data.Defaults.unloadDataEncoding

        // BOM flags are plain booleans and need no id lookup; only an absent key falls back to the
        // default.
        val isLoadDataUseEncodingBom = this[Data.Keys.IS_LOAD_DATA_USE_ENCODING_BOM]
            ?: Data.Defaults.isLoadDataUseEncodingBom
        val isUnloadDataUseEncodingBom = this[Data.Keys.IS_UNLOAD_DATA_USE_ENCODING_BOM]
            ?: Data.Defaults.isUnloadDataUseEncodingBom

        // The result collects the exchange type, all three transport settings groups and the
        // encoding options, whichever exchange type is selected.
        return ExchangeSettingsEntity(
            exchangeType = type,
            onlineSettings = onlineExchangeSettingsEntity,
            ftpSettings = ftpSettingsEntity,
            yandexDiskSettings = yandexDiskExchangeSettingsEntity,
            loadDataEncoding = loadDataEncoding,
            unloadDataEncoding = unloadDataEncoding,
            isLoadDataUseEncodingBom = isLoadDataUseEncodingBom,
            isUnloadDataUseEncodingBom = isUnloadDataUseEncodingBom,
        )
    }
}
