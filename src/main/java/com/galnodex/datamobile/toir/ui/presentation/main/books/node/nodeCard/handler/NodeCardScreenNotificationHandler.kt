/*
 * Turns node card screen notification events into calls on a notification bus: a progress
 * indicator with a localized title while images download from FTP or Yandex Disk, hiding it when
 * the download finishes, and hiding it then showing an error on failure. handle dispatches on the
 * top-level event kind and passes each download source to its own private method, which dispatches
 * on the stage. The bus and resources provider held by the class are passed on to those methods as
 * arguments.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreenEvent

class NodeCardScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider,
) {

    /**
     * A general Failed event is handled the same way as a download failure: progress is hidden,
     * then the failure is reported.
     */
    suspend fun handle(event: NodeCardScreenEvent.Notification) {
        when (event) {
            is NodeCardScreenEvent.Notification.Failed -> {
                // Hiding comes first so the error is not shown while a progress indicator is still
                // up.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is NodeCardScreenEvent.Notification.DownloadImagesFromFtp ->
                handleDownloadImagesFromFtpNotificationEvent(
                    event = event,
                    notificationBus = notificationBus,
                    resourcesProvider = resourcesProvider
                )

            is NodeCardScreenEvent.Notification.DownloadImagesFromYandexDisk ->
                handleDownloadImagesFromYandexDiskNotificationEvent(
                    event = event,
                    notificationBus = notificationBus,
                    resourcesProvider = resourcesProvider
                )
        }
    }

    /**
     * Handles the InProcess, Failed and Finished stages of an FTP image download; the bus and
     * provider arguments are the same instances the class holds.
     */
    private suspend fun handleDownloadImagesFromFtpNotificationEvent(
        event: NodeCardScreenEvent.Notification.DownloadImagesFromFtp,
        notificationBus: NotificationBus,
        resourcesProvider: ResourcesProvider,
    ) {
        when (event) {
            is NodeCardScreenEvent.Notification.DownloadImagesFromFtp.InProcess -> {
                // The title string is looked up again each time an InProcess event arrives.
                val params = ProgressParams(
                    title = resourcesProvider.getString(R.string.state_load_node_images_from_ftp),
                )
                notificationBus.showProgress(params = params)
            }

            is NodeCardScreenEvent.Notification.DownloadImagesFromFtp.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(failure = event.failure)
            }

            is NodeCardScreenEvent.Notification.DownloadImagesFromFtp.Finished -> {
                // Success only removes the indicator; no confirmation message is shown.
                notificationBus.hideProgress()
            }
        }
    }

    /**
     * Same stage handling as the FTP method; only the progress title resource differs.
     */
    private suspend fun handleDownloadImagesFromYandexDiskNotificationEvent(
        event: NodeCardScreenEvent.Notification.DownloadImagesFromYandexDisk,
        notificationBus: NotificationBus,
        resourcesProvider: ResourcesProvider,
    ) {
        when (event) {
            is NodeCardScreenEvent.Notification.DownloadImagesFromYandexDisk.InProcess -> {
                val params = ProgressParams(
                    title = resourcesProvider.getString(R.string.state_load_node_images_from_yandex_disk),
                )
                notificationBus.showProgress(params = params)
            }

            is NodeCardScreenEvent.Notification.DownloadImagesFromYandexDisk.Failed -> {
                // Same hide-then-error order as the other failure branches.
                notificationBus.hideProgress()
                notificationBus.showError(failure = event.failure)
            }

            is NodeCardScreenEvent.Notification.DownloadImagesFromYandexDisk.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }
}
