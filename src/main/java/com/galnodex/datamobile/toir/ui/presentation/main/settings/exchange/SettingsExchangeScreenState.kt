/*
 * Declares the contract for the exchange-settings screen state and a composable helper that
 * creates its implementation. The UI reads the current mode, the whole settings entity, the local
 * path and the parsed online endpoint from the abstract properties. It changes them through
 * setters grouped by online, FTP, encoding and token fields. The helper keeps one instance across
 * recompositions.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.data.prefs.entities.ExchangeSettingsEntity
import com.galnodex.datamobile.toir.domain.enums.Encoding
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.WebProtocol
import com.galnodex.datamobile.toir.domain.enums.WebProtocolScheme
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

/**
 * * Stable -> Composable can safely skip recomposition
 * * Unstable -> Composable should always recompose when invoked
 * * Uncertain -> Compiler will do runtime check
 * By default - @Stable (Composable can safely skip recomposition)
 * */

@Stable
abstract class SettingsExchangeScreenState: BaseScreenState() {

	/**
	 * Only two modes exist, and each carries a fixed id of 0 or 1.
	 */
	enum class ScreenState(val id: Int) {
		USUAL(0),
		LOADING(1),
	}

	/**
	 * Switched only through setLoadingState and setUsualState, which the contract declares for
	 * this purpose.
	 */
	abstract val screenState: ScreenState
	/**
	 * Nullable, and updateExchangeSettings can replace it as a whole, including with null.
	 */
	abstract val exchangeSettings: ExchangeSettingsEntity?
	abstract val exchangeLocalPath: String?
	/**
	 * Null when there is no endpoint to parse.
	 */
	abstract val onlineEndpointInputData: ExchangeEndpointInputData?
	abstract fun setLoadingState()
	abstract fun setUsualState()
	abstract fun updateExchangeType(exchangeType: ExchangeType)
	abstract fun updateExchangeSettings(exchangeSettings: ExchangeSettingsEntity?)
	abstract fun updateExchangeLocalPath(exchangeLocalPath: String?)

	/**
	 * Each online setter takes a single field value, so one input change maps to one call.
	 */
	abstract fun updateOnlineEndpoint(endpoint: String)
	abstract fun updateOnlineUsername(username: String)
	abstract fun updateOnlinePassword(password: String)
	abstract fun updateOnlineUseCertificates(useCertificates: Boolean)
	abstract fun updateOnlineIsIgnoreRemoteSslCertificates(isIgnoreRemoteSslCertificates: Boolean)
	abstract fun updateOnlineCertificatePassword(certificatePassword: String)
	/**
	 * Timeouts are whole seconds as Int, and this contract enforces no range.
	 */
	abstract fun updateOnlineReadTimeoutSeconds(readTimeoutSeconds: Int)
	abstract fun updateOnlineWriteTimeoutSeconds(writeTimeoutSeconds: Int)
	abstract fun updateOnlineWebProtocolScheme(webProtocolScheme: WebProtocolScheme)
	abstract fun updateOnlineCertificateProtocol (certificateProtocol: WebProtocol)

	/**
	 * The FTP port is an Int, and both FTPS flags have their own setters.
	 */
	abstract fun updateFtpAddress(address: String)
	abstract fun updateFtpPort(port: Int)
	abstract fun updateFtpUseImplicitFtps(useImplicitFtps: Boolean)
	abstract fun updateFtpUseFtps(useFtps: Boolean)
	abstract fun updateFtpLogin(login: String)
	abstract fun updateFtpPassword(password: String)
	/**
	 * Load and unload each have their own encoding and BOM flag, so they can differ.
	 */
	abstract fun updateLoadEncodingType(encoding: Encoding)
	abstract fun updateLoadEncodingWithBom(isUseBom: Boolean)
	abstract fun updateUnloadEncodingType(encoding: Encoding)
	abstract fun updateUnloadEncodingWithBom(isUseBom: Boolean)
	abstract fun updateYandexDiskToken(token: String)
}

@Composable
fun rememberSettingsExchangeScreenState(
    screenState: SettingsExchangeScreenState.ScreenState,
    exchangeSettings: ExchangeSettingsEntity? = null,
    exchangeLocalPath: String? = null,
): SettingsExchangeScreenState {
    // remember has no keys, so the first call's arguments win. If the first composition passes
    // LOADING and a later one passes USUAL, the same instance built with LOADING is returned.
    return remember {
        SettingsExchangeScreenStateImpl(
            initialScreenState = screenState,
            initialExchangeSettings = exchangeSettings,
            initialExchangeLocalPath = exchangeLocalPath,
        )
    }
}
