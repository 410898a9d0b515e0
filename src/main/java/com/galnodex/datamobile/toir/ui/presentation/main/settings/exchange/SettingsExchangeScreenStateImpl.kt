/*
 * Holds the editable state of the exchange settings screen in Compose snapshot state, so
 * composables that read it recompose when it changes. The caller seeds the state with a screen
 * mode, a settings entity and a local path. After that, values change only through the update and
 * set methods. Each field edit builds a new settings object by copying the current one with one
 * value changed, and assigns it back to the single state holder. The online endpoint input data is
 * worked out from that current value each time it is read.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.galnodex.datamobile.toir.data.prefs.entities.ExchangeSettingsEntity
import com.galnodex.datamobile.toir.domain.enums.Encoding
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.WebProtocol
import com.galnodex.datamobile.toir.domain.enums.WebProtocolScheme

@Stable
class SettingsExchangeScreenStateImpl(
    initialScreenState: SettingsExchangeScreenState.ScreenState,
    initialExchangeSettings: ExchangeSettingsEntity?,
    initialExchangeLocalPath: String?,
) : SettingsExchangeScreenState() {
    /**
     * The setters are private, so the LOADING and USUAL switches below are the only way to change
     * the mode from outside.
     */
    override var screenState by mutableStateOf(initialScreenState)
        private set
    /**
     * The nested settings are only ever replaced, never changed in place. The default structural
     * equality policy compares the new value with the old one: copying with a value equal to the
     * current one (for example port 21 to 21) produces an equal object and triggers no
     * recomposition.
     */
    override var exchangeSettings: ExchangeSettingsEntity? by mutableStateOf(initialExchangeSettings)
        private set
    /**
     * Kept apart from the settings entity and replaced as a whole by updateExchangeLocalPath; null
     * is accepted and stored as is.
     */
    override var exchangeLocalPath: String? by mutableStateOf(initialExchangeLocalPath)
        private set

    override fun updateExchangeLocalPath(exchangeLocalPath: String?) {
        this.exchangeLocalPath = exchangeLocalPath
    }

    override fun updateExchangeSettings(exchangeSettings: ExchangeSettingsEntity?) {
        this.exchangeSettings = exchangeSettings
    }

    /**
     * Only sets the mode flag; the settings and path are left untouched, so the edited values are
     * still there when setUsualState is called.
     */
    override fun setLoadingState() {
        screenState = ScreenState.LOADING
    }

    override fun setUsualState() {
        screenState = ScreenState.USUAL
    }

    /**
     * While exchangeSettings is null, this and every other update leave it null, so edits made
     * before the settings are loaded are silently dropped.
     */
    override fun updateExchangeType(exchangeType: ExchangeType) {
        exchangeSettings = exchangeSettings?.copy(exchangeType = exchangeType)
    }

    /**
     * Online edits copy at two levels: the inner online settings with the new field, then the
     * outer settings holding that inner copy. If onlineSettings is null, the inner copy is null
     * too, so the outer object is rebuilt with online settings still null.
     */
    override fun updateOnlineEndpoint(endpoint: String) {
        exchangeSettings = exchangeSettings?.copy(
            onlineSettings = exchangeSettings?.onlineSettings?.copy(endpoint = endpoint)
        )
    }

    override fun updateOnlineUsername(username: String) {
        exchangeSettings = exchangeSettings?.copy(
            onlineSettings = exchangeSettings?.onlineSettings?.copy(username = username)
        )
    }

    override fun updateOnlinePassword(password: String) {
        exchangeSettings = exchangeSettings?.copy(
            onlineSettings = exchangeSettings?.onlineSettings?.copy(password = password)
        )
    }

    /**
     * The value is stored as given, with no range check here; a zero or negative number is kept
     * exactly as passed.
     */
    override fun updateOnlineWriteTimeoutSeconds(writeTimeoutSeconds: Int) {
        exchangeSettings = exchangeSettings?.copy(
            onlineSettings = exchangeSettings?.onlineSettings?.copy(
                writeTimeoutSeconds = writeTimeoutSeconds
            )
        )
    }

    override fun updateOnlineReadTimeoutSeconds(readTimeoutSeconds: Int) {
        exchangeSettings = exchangeSettings?.copy(
            onlineSettings = exchangeSettings?.onlineSettings?.copy(
                readTimeoutSeconds = readTimeoutSeconds
            )
        )
    }

    override fun updateOnlineUseCertificates(useCertificates: Boolean) {
        exchangeSettings = exchangeSettings?.copy(
            onlineSettings = exchangeSettings?.onlineSettings?.copy(
                useCertificates = useCertificates
            )
        )
    }

    /**
     * Follows the same two-level copy as the other online setters, changing only the flag for
     * remote SSL certificates.
     */
    override fun updateOnlineIsIgnoreRemoteSslCertificates(isIgnoreRemoteSslCertificates: Boolean) {
        exchangeSettings = exchangeSettings?.copy(
            onlineSettings = exchangeSettings?.onlineSettings?.copy(
                isIgnoreRemoteSslCertificates = isIgnoreRemoteSslCertificates
            )
        )
    }

    override fun updateOnlineCertificatePassword(certificatePassword: String) {
        exchangeSettings = exchangeSettings?.copy(
            onlineSettings = exchangeSettings?.onlineSettings?.copy(
                certificatePassword = certificatePassword
            )
        )
    }

    override fun updateOnlineCertificateProtocol(certificateProtocol: WebProtocol) {
        exchangeSettings = exchangeSettings?.copy(
            onlineSettings = exchangeSettings?.onlineSettings?.copy(
                certificateProtocol = certificateProtocol
            )
        )
    }

    override fun updateOnlineWebProtocolScheme(webProtocolScheme: WebProtocolScheme) {
        exchangeSettings = exchangeSettings?.copy(
            onlineSettings = exchangeSettings?.onlineSettings?.copy(
                webProtocolScheme = webProtocolScheme
            )
        )
    }

    /**
     * The result is null when the settings, the
     * online settings or the endpoint is null; otherwise it is whatever parseFromEndpointString
     * returns.
     */
    override val onlineEndpointInputData: ExchangeEndpointInputData?
        get() = exchangeSettings?.onlineSettings?.endpoint?.let { endpoint ->
            ExchangeEndpointInputData.parseFromEndpointString(endpoint)
        }

    /**
     * FTP edits follow the same two-level copy pattern against ftpSettings, so a null ftpSettings
     * stays null.
     */
    override fun updateFtpAddress(address: String) {
        exchangeSettings = exchangeSettings?.copy(
            ftpSettings = exchangeSettings?.ftpSettings?.copy(address = address)
        )
    }

    override fun updateFtpPort(port: Int) {
        exchangeSettings = exchangeSettings?.copy(
            ftpSettings = exchangeSettings?.ftpSettings?.copy(port = port)
        )
    }

    override fun updateFtpLogin(login: String) {
        exchangeSettings = exchangeSettings?.copy(
            ftpSettings = exchangeSettings?.ftpSettings?.copy(login = login)
        )
    }

    override fun updateFtpPassword(password: String) {
        exchangeSettings = exchangeSettings?.copy(
            ftpSettings = exchangeSettings?.ftpSettings?.copy(password = password)
        )
    }

    override fun updateFtpUseFtps(useFtps: Boolean) {
        exchangeSettings = exchangeSettings?.copy(
            ftpSettings = exchangeSettings?.ftpSettings?.copy(useFtps = useFtps)
        )
    }

    override fun updateFtpUseImplicitFtps(useImplicitFtps: Boolean) {
        exchangeSettings = exchangeSettings?.copy(
            ftpSettings = exchangeSettings?.ftpSettings?.copy(useImplicitFtps = useImplicitFtps)
        )
    }

    /**
     * Uses the same pattern against yandexDiskSettings; the token is stored exactly as passed.
     */
    override fun updateYandexDiskToken(token: String) {
        exchangeSettings = exchangeSettings?.copy(
            yandexDiskSettings = exchangeSettings?.yandexDiskSettings?.copy(token = token)
        )
    }

    /**
     * Load and unload encodings are top-level fields, so a single copy is enough and no nested
     * object is involved.
     */
    override fun updateLoadEncodingType(encoding: Encoding) {
        exchangeSettings = exchangeSettings?.copy(loadDataEncoding = encoding)
    }

    override fun updateUnloadEncodingType(encoding: Encoding) {
        exchangeSettings = exchangeSettings?.copy(unloadDataEncoding = encoding)
    }

    /**
     * The BOM flag for loading is stored separately from the one for unloading, so each direction
     * can be set on its own.
     */
    override fun updateLoadEncodingWithBom(isUseBom: Boolean) {
        exchangeSettings = exchangeSettings?.copy(isLoadDataUseEncodingBom = isUseBom)
    }

    override fun updateUnloadEncodingWithBom(isUseBom: Boolean) {
        exchangeSettings = exchangeSettings?.copy(isUnloadDataUseEncodingBom = isUseBom)
    }
}
