/*
 * Defines the closed set of actions as subclasses of one sealed type implementing ScreenAction.
 * Cases without a payload are data objects, so each is a single shared instance. Cases that need
 * input are data classes that carry an ExchangeSettingsEntity, a Uri, or title and hint strings,
 * and they compare by value.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import android.net.Uri
import com.galnodex.datamobile.toir.data.prefs.entities.ExchangeSettingsEntity
import com.galnodex.datamobile.toir.ui.base.ScreenAction

/**
 * Being sealed, all subclasses are declared here, so an expression-form when over this type can
 * omit else; adding a case breaks such whens until they handle it.
 */
sealed class SettingsExchangeScreenAction : ScreenAction {

    data object Init : SettingsExchangeScreenAction()

    data class CheckExchangeSettings(val settings: ExchangeSettingsEntity) : SettingsExchangeScreenAction()

    data object ShowConfirmYandexDiskAuth : SettingsExchangeScreenAction()

    data class ShowSettingsHint(val title: String, val hint: String) : SettingsExchangeScreenAction()

    data object ShowInputYandexDiskToken : SettingsExchangeScreenAction()

    data object ShowSelectExchangeType : SettingsExchangeScreenAction()

    data object ShowSelectOnlineCertificateProtocol : SettingsExchangeScreenAction()

    data object ShowSelectLoadEncoding : SettingsExchangeScreenAction()

    data object ShowSelectUnloadEncoding : SettingsExchangeScreenAction()

    data object ShowSelectOnlineWebProtocolScheme: SettingsExchangeScreenAction()

    data object ShowInputOnlineEndpoint: SettingsExchangeScreenAction()

    data object ShowInputOnlineUsername: SettingsExchangeScreenAction()

    data object ShowInputOnlinePassword: SettingsExchangeScreenAction()

    data object ShowInputOnlineReadTimeoutSeconds: SettingsExchangeScreenAction()

    data object ShowInputOnlineWriteTimeoutSeconds: SettingsExchangeScreenAction()

    data object ShowInputOnlineCertificatePassword: SettingsExchangeScreenAction()

    data object ShowInputFtpAddress : SettingsExchangeScreenAction()

    data object ShowInputFtpPort : SettingsExchangeScreenAction()

    data object ShowInputFtpLogin : SettingsExchangeScreenAction()

    data object ShowInputFtpPassword : SettingsExchangeScreenAction()

    data object StartYandexDiskAuthorization : SettingsExchangeScreenAction()

    /**
     * Carries the Uri as received; reading anything out of it is left to the handler.
     */
    data class ParseYandexDiskToken(val uri: Uri) : SettingsExchangeScreenAction()

    data object ShowConfirmNavigateBack : SettingsExchangeScreenAction()

    /**
     * Unlike CheckExchangeSettings and SaveExchangeSettings, settings may be null here, so
     * handlers must allow for a missing entity.
     */
    data class HandleBackPressed(
        val settings: ExchangeSettingsEntity?
    ) : SettingsExchangeScreenAction()

    data object NavigateBack : SettingsExchangeScreenAction()

    data class SaveExchangeSettings(val settings: ExchangeSettingsEntity) : SettingsExchangeScreenAction()

}
