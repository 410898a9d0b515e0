/*
 * Passes each ViewModel event to the view-model event handler and gives it two callbacks for
 * follow-up work. One leads into the user action handler and the other into the notification
 * handler. The collector keeps no state of its own; it only wires the three handlers together for
 * each emitted event.
 */
package com.galnodex.datamobile.toir.ui.presentation.welcome

import com.galnodex.datamobile.toir.ui.presentation.welcome.handler.WelcomeActionHandler
import com.galnodex.datamobile.toir.ui.presentation.welcome.handler.WelcomeScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.welcome.handler.WelcomeViewModelEventHandler

import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор событий ViewModel для [WelcomeScreenContent].
 *
 * @property [viewModelEventHandler] обработчик событий ViewModel.
 * @property [actionHandler] обработчик действий пользователя.
 * @property [notificationEventHandler] обработчик событий уведомлений.
 */
internal class WelcomeScreenEventCollector(
    private val viewModelEventHandler: WelcomeViewModelEventHandler,
    private val actionHandler: WelcomeActionHandler,
    private val notificationEventHandler: WelcomeScreenNotificationHandler,
) : FlowCollector<WelcomeScreenViewModel.Event> {
    override suspend fun emit(value: WelcomeScreenViewModel.Event) {
        // Fresh callback lambdas are built for each event, and viewModelEventHandler decides which
        // of them, if any, is invoked.
        viewModelEventHandler.handle(
            value,
            { actionHandler.handle(it) },
            { notificationEventHandler.handle(it) }
        )
    }
}
