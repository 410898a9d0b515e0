/*
 * Forwards each ViewModel event to the ViewModel event handler, passing the screen's action
 * handler and notification handler as callbacks, so the event handler alone decides how each event
 * is routed.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.SettingsExchangeActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.SettingsExchangeScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.SettingsExchangeViewModelEventHandler

import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор событий ViewModel.
 *
 * @property viewModelEventHandler Обработчик событий ViewModel.
 * @property actionHandler Обработчик действий экрана.
 * @property notificationEventHandler Обработчик события вывода уведомления.
 */
internal class SettingsExchangeViewModelEventCollector(
    private val viewModelEventHandler: SettingsExchangeViewModelEventHandler,
    private val actionHandler: SettingsExchangeActionHandler,
    private val notificationEventHandler: SettingsExchangeScreenNotificationHandler,
) : FlowCollector<SettingsExchangeViewModel.Event> {

    override suspend fun emit(value: SettingsExchangeViewModel.Event) {
        // The handlers are passed as bound method references, and emit returns only after handle
        // does, so events are processed one at a time in collection order.
        viewModelEventHandler.handle(
            value,
            actionHandler::handle,
            notificationEventHandler::handle,
        )
    }
}
