package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.SettingsExchangeActionHandler

/**
 * Обработчик клика поля токена авторизации Яндекс диска.
 *
 * @property actionHandler Обработчик действий экрана.
 */
@JvmInline
internal value class YandexDiskTokenClickHandler(
    private val actionHandler: SettingsExchangeActionHandler,
) : () -> Unit {
    /**
     * Only requests the token input. No token value is read or passed here.
     */
    override fun invoke() {
        actionHandler.handle(SettingsExchangeScreenAction.ShowInputYandexDiskToken)
    }
}
