package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.SettingsExchangeActionHandler

/**
 * Обработчик клика по полю схемы веб-протокола.
 *
 * @property actionHandler Обработчик действий экрана.
 */
@JvmInline
internal value class OnlineWebProtocolSchemeClickHandler(
    private val actionHandler: SettingsExchangeActionHandler,
) : () -> Unit {
    /**
     * Only opens the web protocol scheme selection. No current value or choice is passed with the
     * action.
     */
    override fun invoke() {
        actionHandler.handle(SettingsExchangeScreenAction.ShowSelectOnlineWebProtocolScheme)
    }
}
