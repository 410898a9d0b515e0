package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.SettingsExchangeActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.SettingsExchangeScreenBottomSheetHandler

/**
 * Внутренний класс инкапсулирующий обработку события боттом шита экрана настроек.
 *
 * @property bottomSheetEventHandler Обработчик события боттом шита экрана настроек.
 * @property event Событие экрана настроек.
 * @property actionHandler Обработчик действий экрана настроек.
 */
internal class SettingsExchangeBottomSheetEventHandling(
    private val bottomSheetEventHandler: SettingsExchangeScreenBottomSheetHandler,
    private val event: SettingsExchangeScreenEvent.BottomSheet,
    private val actionHandler: SettingsExchangeActionHandler,
) {
    /**
     * The event and action handler are fixed at construction, so each call handles the same
     * BottomSheet event again. The call suspends until the handler returns.
     */
    suspend operator fun invoke() {
        bottomSheetEventHandler.handle(event, actionHandler)
    }
}
