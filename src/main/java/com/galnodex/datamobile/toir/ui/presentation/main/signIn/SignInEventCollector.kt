/*
 * Collects sign-in view model events and hands each one to the view model event handler with two
 * callbacks: one that sends screen actions to the action handler and one that sends notification
 * events to the notification handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler.SignInActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler.SignInNotificationEventHandler
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler.SignInViewModelEventHandler

import kotlinx.coroutines.flow.FlowCollector

internal class SignInEventCollector(
    private val viewModelEventHandler: SignInViewModelEventHandler,
    private val actionHandler: SignInActionHandler,
    private val notificationEventHandler: SignInNotificationEventHandler,
) : FlowCollector<SignInViewModel.Event> {

    override suspend fun emit(value: SignInViewModel.Event) {
        // The method references are bound to the handlers held by this collector, so the event
        // handler chooses, for each event, which of them to call.
        viewModelEventHandler.handle(
            event = value,
            onScreenAction = actionHandler::handle,
            onNotificationEvent = notificationEventHandler::handle,
        )
    }
}
