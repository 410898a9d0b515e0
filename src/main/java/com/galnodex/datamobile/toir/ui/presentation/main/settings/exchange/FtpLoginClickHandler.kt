package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.SettingsExchangeActionHandler

/**
 * Обработчик клика по полю логина FTP.
 *
 * @property actionHandler Обработчик действий экрана.
 */
@JvmInline
internal value class FtpLoginClickHandler(
    private val actionHandler: SettingsExchangeActionHandler,
) : () -> Unit {
    /**
     * Only maps the click to ShowInputFtpLogin. The class keeps no state apart from the action
     * handler.
     */
    override fun invoke() {
        actionHandler.handle(SettingsExchangeScreenAction.ShowInputFtpLogin)
    }
}
