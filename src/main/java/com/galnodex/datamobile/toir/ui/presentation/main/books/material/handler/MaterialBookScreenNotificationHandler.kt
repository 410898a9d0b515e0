/*
 * Turns material book screen notification events into calls on the shared NotificationBus. A
 * material search shows a progress indicator while it runs, a failure shows an error, and a
 * barcode with no match shows a warning snackbar. All texts come from ResourcesProvider string
 * resources.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.material.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.MaterialBookScreenEvent

class MaterialBookScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider
) {
    suspend fun handle(event: MaterialBookScreenEvent.Notification) {
        when (event) {
            is MaterialBookScreenEvent.Notification.Failed -> {
                // Progress is hidden before the error is shown, so a failure that arrives during a
                // search does not leave the loading indicator on screen.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
            is MaterialBookScreenEvent.Notification.SearchMaterial -> {
                handleSearchMaterialNotificationEvent(event)
            }
        }
    }

    private suspend fun handleSearchMaterialNotificationEvent(event: MaterialBookScreenEvent.Notification.SearchMaterial) {
        when (event) {
            // In this handler, only Finished and Failed hide the progress indicator that InProcess
            // opens.
            MaterialBookScreenEvent.Notification.SearchMaterial.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_data_loading)
                    )
                )
            }

            MaterialBookScreenEvent.Notification.SearchMaterial.Finished -> {
                notificationBus.hideProgress()
            }

            is MaterialBookScreenEvent.Notification.SearchMaterial.NothingFoundByBarcode -> {
                // The scanned barcode value is formatted into the warning text, so the user sees
                // which code matched nothing.
                notificationBus.showSnackbar(
                    SnackbarParams.byWarning(
                        message = resourcesProvider.getString(
                            R.string.notification_no_material_found_by_barcode_with_data,
                            event.barcodeValue
                        )
                    )
                )
            }
        }
    }
}
