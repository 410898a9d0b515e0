/*
 * Forwards each view-model event to the view-model event handler, along with callbacks that route
 * any screen action it yields to the action handler and any notification event to the notification
 * handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler.LicenseActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler.LicenseScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler.LicenseViewModelEventHandler
import kotlinx.coroutines.flow.FlowCollector

internal class LicenseEventCollector(
    private val viewModelEventHandler: LicenseViewModelEventHandler,
    private val actionHandler: LicenseActionHandler,
    private val notificationEventHandler: LicenseScreenNotificationHandler,
) : FlowCollector<LicenseViewModel.Event> {

    override suspend fun emit(event: LicenseViewModel.Event) {
        // The handler decides which callback, if any, fires; this collector adds no filtering or
        // ordering of its own.
        viewModelEventHandler.handle(event,
            onScreenAction = { actionHandler.handle(it) },
            onNotificationEvent = { notificationEventHandler.handle(it) }
        )
    }

}
