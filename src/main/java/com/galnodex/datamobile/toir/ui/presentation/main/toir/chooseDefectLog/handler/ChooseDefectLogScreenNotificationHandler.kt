/*
 * Maps the defect-log chooser's notification events onto the shared NotificationBus by showing or
 * hiding a progress dialog and reporting errors. A Failed event carries its own Failure value,
 * while a missing defect is reported with the fixed DefectNotFoundFailure. The loading dialog's
 * title is read from ResourcesProvider.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.ChooseDefectLogScreenEvent

internal class ChooseDefectLogScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider
) {

    suspend fun handle(event: ChooseDefectLogScreenEvent.Notification) {
        when (event) {
            is ChooseDefectLogScreenEvent.Notification.Failed -> run {
                // Progress is hidden first so that a dialog opened by ScanBarcode.Loading does not
                // stay on screen behind the error.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is ChooseDefectLogScreenEvent.Notification.ScanBarcode -> when (event) {
                ChooseDefectLogScreenEvent.Notification.ScanBarcode.Finished -> {
                    notificationBus.hideProgress()
                }

                ChooseDefectLogScreenEvent.Notification.ScanBarcode.Loading -> {
                    notificationBus.showProgress(
                        ProgressParams(
                            resourcesProvider.getString(R.string.dialog_search_defect_title)
                        )
                    )
                }

                // This branch shows the error but leaves the progress indicator as it is.
                ChooseDefectLogScreenEvent.Notification.ScanBarcode.DefectNotFound -> {
                    notificationBus.showError(Failure.Feature.Defect.DefectNotFoundFailure)
                }
            }
        }
    }
}
