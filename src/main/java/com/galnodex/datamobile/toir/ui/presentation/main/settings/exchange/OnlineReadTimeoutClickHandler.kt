package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.SettingsExchangeActionHandler

/**
 * Обработчик клика по полю таймаута чтения сервера.
 *
 * @property actionHandler Обработчик действий экрана.
 */
@JvmInline
internal value class OnlineReadTimeoutClickHandler(
    private val actionHandler: SettingsExchangeActionHandler,
) : () -> Unit {
    /**
     * Only requests the read timeout input. The action carries no argument, so no seconds value
     * passes through here.
     */
    override fun invoke() {
        actionHandler.handle(SettingsExchangeScreenAction.ShowInputOnlineReadTimeoutSeconds)
    }
}
