package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.SettingsExchangeActionHandler

/**
 * Обработчик клика по полю протокола сертификата.
 *
 * @property actionHandler Обработчик действий экрана.
 */
@JvmInline
internal value class OnlineCertificateProtocolClickHandler(
    private val actionHandler: SettingsExchangeActionHandler,
) : () -> Unit {
    /**
     * Only opens the certificate protocol selection. No current value or choice is passed with the
     * action.
     */
    override fun invoke() {
        actionHandler.handle(SettingsExchangeScreenAction.ShowSelectOnlineCertificateProtocol)
    }
}
