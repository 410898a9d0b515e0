/*
 * Translates notification events from the select-node screen into calls on a notification bus,
 * using the resources provider for localized text. Search and image-export events follow one
 * pattern: InProcess shows a progress indicator, Failed hides it and then shows the failure, and
 * Finished only hides it. Not-found search results show a warning snackbar that carries the
 * scanned value and leave any progress untouched. Image-export events are handed to a private
 * method, so the top-level when covers both groups.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreenEvent

class SelectNodeScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider,
) {
    /**
     * Suspends for each bus call. Hiding in Failed and Finished relies on an earlier InProcess
     * having shown the progress.
     */
    suspend fun handle(event: SelectNodeScreenEvent.Notification) {
        when (event) {
            is SelectNodeScreenEvent.Notification.SearchNodes.InProcess -> {
                val message = resourcesProvider.getString(R.string.state_toir_select_node_search_nodes)
                notificationBus.showProgress(ProgressParams(text = message))
            }

            is SelectNodeScreenEvent.Notification.SearchNodes.Failed -> {
                // Hiding first means the progress opened by InProcess does not stay open once the
                // search has failed.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is SelectNodeScreenEvent.Notification.SearchNodes.Finished -> {
                notificationBus.hideProgress()
            }

            is SelectNodeScreenEvent.Notification.SearchNodes.NotFoundByBarcode -> {
                // The scanned value is formatted into the warning text; for example, barcode
                // ABC123 appears inside the message.
                val snackbarParams = SnackbarParams.byWarning(
                    resourcesProvider.getString(
                        R.string.notification_no_nodes_found_by_barcode_with_data,
                        event.barcode
                    ),
                )
                notificationBus.showSnackbar(snackbarParams)
            }

            is SelectNodeScreenEvent.Notification.SearchNodes.NotFoundByRfid -> {
                val snackbarParams = SnackbarParams.byWarning(
                    resourcesProvider.getString(
                        R.string.notification_no_nodes_found_by_rfid_with_data,
                        event.rfid
                    ),
                )
                notificationBus.showSnackbar(snackbarParams)
            }

            is SelectNodeScreenEvent.Notification.ImageExport -> handleImageExportNotificationEvent(event)
        }
    }

    /**
     * Uses the same show, hide-then-error and hide sequence as the search cases, but the progress
     * gets the export dialog title as its only argument.
     */
    private suspend fun handleImageExportNotificationEvent(event: SelectNodeScreenEvent.Notification.ImageExport) {
        when (event) {
            is SelectNodeScreenEvent.Notification.ImageExport.InProcess -> {
                val title = resourcesProvider.getString(R.string.dialog_node_book_export_images_title)
                notificationBus.showProgress(ProgressParams(title))
            }

            is SelectNodeScreenEvent.Notification.ImageExport.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is SelectNodeScreenEvent.Notification.ImageExport.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }
}
