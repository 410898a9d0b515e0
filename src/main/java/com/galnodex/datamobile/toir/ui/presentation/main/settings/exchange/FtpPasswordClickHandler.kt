package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.SettingsExchangeActionHandler

/**
 * Обработчик клика по полю пароля FTP.
 *
 * @property actionHandler Обработчик действий экрана.
 */
@JvmInline
internal value class FtpPasswordClickHandler(
    private val actionHandler: SettingsExchangeActionHandler,
) : () -> Unit {
    /**
     * Only maps the click to ShowInputFtpPassword. No password value is read or passed here.
     */
    override fun invoke() {
        actionHandler.handle(SettingsExchangeScreenAction.ShowInputFtpPassword)
    }
}
