/*
 * Turns license-check notifications into progress indicator calls on the notification bus.
 * InProcess shows a progress indicator titled with a localized string, while Failed and Finished
 * both hide it, so either end of the check clears the indicator. The failure carried by Failed is
 * not read here; OperationsViewModelEventHandler raises the user-facing warning separately as a
 * screen action.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.presentation.main.operations.OperationsScreenEvent

class OperationsScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider
) {
    /**
     * Suspends for as long as the chosen bus call does.
     */
    suspend fun handle(event: OperationsScreenEvent.Notification) {
        when (event) {
            is OperationsScreenEvent.Notification.CheckLicense -> handleCheckLicense(event)
        }
    }

    private suspend fun handleCheckLicense(
        event: OperationsScreenEvent.Notification.CheckLicense
    ) {
        when (event) {
            is OperationsScreenEvent.Notification.CheckLicense.InProcess -> notificationBus.showProgress(
                ProgressParams(
                    title = resourcesProvider.getString(R.string.state_operations_screen_check_license)
                )
            )
            is OperationsScreenEvent.Notification.CheckLicense.Failed -> notificationBus.hideProgress()
            is OperationsScreenEvent.Notification.CheckLicense.Finished -> notificationBus.hideProgress()
        }
    }
}
