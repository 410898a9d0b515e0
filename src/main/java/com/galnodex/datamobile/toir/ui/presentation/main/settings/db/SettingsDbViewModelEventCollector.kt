/*
 * Adapts view-model events into a FlowCollector: each collected Event goes to
 * viewModelEventHandler along with two callbacks, one that routes screen actions to actionHandler
 * and one that routes notifications to notificationEventHandler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler.SettingsDbActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler.SettingsDbScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler.SettingsDbViewModelEventHandler

import kotlinx.coroutines.flow.FlowCollector

internal fun SettingsDbViewModelEventCollector(
    viewModelEventHandler: SettingsDbViewModelEventHandler,
    actionHandler: SettingsDbActionHandler,
    notificationEventHandler: SettingsDbScreenNotificationHandler,
): FlowCollector<SettingsDbViewModel.Event> {
    // The lambda is the suspending emit body, so events are handled one at a time in the
    // collecting coroutine.
    return FlowCollector<SettingsDbViewModel.Event> { event ->
        viewModelEventHandler.handle(
            event = event,
            onScreenAction = { action -> actionHandler.handle(action) },
            onNotificationEvent = { notification -> notificationEventHandler.handle(notification) })
    }
}
