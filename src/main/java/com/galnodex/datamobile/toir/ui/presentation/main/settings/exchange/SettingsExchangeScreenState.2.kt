package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.data.prefs.entities.ExchangeSettingsEntity
import com.galnodex.datamobile.toir.domain.enums.Encoding
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.WebProtocol
import com.galnodex.datamobile.toir.domain.enums.WebProtocolScheme

/**
 * Contract for the exchange settings screen: the UI reads the three properties and changes them
 * only through these methods.
 */
@Stable
abstract class SettingsExchangeScreenState {
    /**
     * Has two values, which the implementation switches only through setLoadingState and
     * setUsualState.
     */
    enum class ScreenState {
        USUAL,
        LOADING,
    }

    abstract val screenState: ScreenState
    abstract val exchangeSettings: ExchangeSettingsEntity?
    abstract val exchangeLocalPath: String?

    abstract fun updateExchangeSettings(exchangeSettings: ExchangeSettingsEntity?)
    abstract fun updateExchangeLocalPath(exchangeLocalPath: String?)
    abstract fun setLoadingState()
    abstract fun setUsualState()
    abstract fun updateExchangeType(exchangeType: ExchangeType)
    abstract fun updateOnlineEndpoint(endpoint: String)
    abstract fun updateOnlineUsername(username: String)
    abstract fun updateOnlinePassword(password: String)
    abstract fun updateOnlineWriteTimeoutSeconds(writeTimeoutSeconds: Int)
    abstract fun updateOnlineReadTimeoutSeconds(readTimeoutSeconds: Int)
    abstract fun updateOnlineUseCertificates(useCertificates: Boolean)
    abstract fun updateOnlineIsIgnoreRemoteSslCertificates(isIgnoreRemoteSslCertificates: Boolean)
    abstract fun updateOnlineCertificatePassword(certificatePassword: String)
    abstract fun updateOnlineCertificateProtocol(certificateProtocol: WebProtocol)
    abstract fun updateOnlineWebProtocolScheme(webProtocolScheme: WebProtocolScheme)
    /**
     * Returns null when there is no endpoint to parse.
     */
    abstract fun getOnlineEndpointInputData(): ExchangeEndpointInputData?
    abstract fun updateFtpAddress(address: String)
    abstract fun updateFtpPort(port: Int)
    abstract fun updateFtpLogin(login: String)
    abstract fun updateFtpPassword(password: String)
    abstract fun updateFtpUseFtps(useFtps: Boolean)
    abstract fun updateFtpUseImplicitFtps(useImplicitFtps: Boolean)
    abstract fun updateYandexDiskToken(token: String)
    abstract fun updateLoadEncodingType(encoding: Encoding)
    abstract fun updateUnloadEncodingType(encoding: Encoding)
    abstract fun updateLoadEncodingWithBom(isUseBom: Boolean)
    abstract fun updateUnloadEncodingWithBom(isUseBom: Boolean)
}

/**
 * remember has no keys, so the arguments are read only on first composition. Different values
 * passed later are ignored and must be pushed through updateExchangeSettings,
 * updateExchangeLocalPath or the state setters. The state is dropped when this call leaves the
 * composition.
 */
@Composable
fun rememberSettingsExchangeScreenState(
    screenState: SettingsExchangeScreenState.ScreenState,
    exchangeSettings: ExchangeSettingsEntity? = null,
    exchangeLocalPath: String? = null,
): SettingsExchangeScreenState {
    return remember {
        SettingsExchangeScreenStateImpl(
            initialScreenState = screenState,
            initialExchangeSettings = exchangeSettings,
            initialExchangeLocalPath = exchangeLocalPath,
        )
    }
}
