package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.SettingsExchangeActionHandler

/**
 * Обработчик клика по полю пароля от сертификата сервера.
 *
 * @property actionHandler Обработчик действий экрана.
 */
@JvmInline
internal value class OnlineCertificatePasswordClickHandler(
    private val actionHandler: SettingsExchangeActionHandler,
) : () -> Unit {
    /**
     * Only requests the certificate password input. The action carries no argument, so no password
     * passes through here.
     */
    override fun invoke() {
        actionHandler.handle(SettingsExchangeScreenAction.ShowInputOnlineCertificatePassword)
    }
}
