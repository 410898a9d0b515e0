package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.SettingsExchangeActionHandler

/**
 * Обработчик клика по полю таймаута записи сервера.
 *
 * @property actionHandler Обработчик действий экрана.
 */
@JvmInline
internal value class OnlineWriteTimeoutClickHandler(
    private val actionHandler: SettingsExchangeActionHandler,
) : () -> Unit {
    /**
     * Only requests the write timeout input. The action carries no argument, so no seconds value
     * passes through here.
     */
    override fun invoke() {
        actionHandler.handle(SettingsExchangeScreenAction.ShowInputOnlineWriteTimeoutSeconds)
    }
}
