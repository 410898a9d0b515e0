/*
 * Turns unit card screen notification events into notification bus calls. In-progress events show
 * a progress indicator with a titled message, failures hide progress and then show the error, and
 * finished events only hide progress. handle dispatches the top-level event and passes the FTP and
 * Yandex Disk image-download events to two private handlers that follow the same steps. Those
 * handlers differ only in the progress title string. Unmatched event kinds are silently ignored,
 * and every call suspends, so handle must run inside a coroutine.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardScreenEvent

class UnitCardScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider
) {
    /**
     * The top-level Failed case is handled like a download failure; any other Notification subtype
     * reaches the empty else branch and does nothing.
     */
    suspend fun handle(event: UnitCardScreenEvent.Notification) {
        when (event) {
            is UnitCardScreenEvent.Notification.Failed -> {
                // Progress is cleared first so an indicator from an earlier InProcess event does
                // not stay up next to the error.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is UnitCardScreenEvent.Notification.DownloadImagesFromFtp -> {
                handleDownloadImagesFromFtpNotificationEvent(event)
            }

            is UnitCardScreenEvent.Notification.DownloadImagesFromYandexDisk -> {
                handleDownloadImagesFromYandexDiskNotificationEvent(event)
            }

            else -> {}
        }
    }

    private suspend fun handleDownloadImagesFromFtpNotificationEvent(event: UnitCardScreenEvent.Notification.DownloadImagesFromFtp) {
        when (event) {
            // InProcess and Finished are matched by equality as single instances, while Failed
            // needs an is check because it carries a failure value.
            UnitCardScreenEvent.Notification.DownloadImagesFromFtp.InProcess -> {
                val params = ProgressParams(
                    title = resourcesProvider.getString(R.string.state_load_unit_images_from_ftp)
                )
                notificationBus.showProgress(params)
            }

            is UnitCardScreenEvent.Notification.DownloadImagesFromFtp.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            UnitCardScreenEvent.Notification.DownloadImagesFromFtp.Finished -> {
                notificationBus.hideProgress()
            }

            else -> {}
        }
    }

    private suspend fun handleDownloadImagesFromYandexDiskNotificationEvent(event: UnitCardScreenEvent.Notification.DownloadImagesFromYandexDisk) {
        when (event) {
            // Same sequence as the FTP handler; only the title resource for the progress indicator
            // differs.
            UnitCardScreenEvent.Notification.DownloadImagesFromYandexDisk.InProcess -> {
                val params = ProgressParams(
                    title = resourcesProvider.getString(R.string.state_load_unit_images_from_yandex_disk)
                )
                notificationBus.showProgress(params)
            }

            is UnitCardScreenEvent.Notification.DownloadImagesFromYandexDisk.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            UnitCardScreenEvent.Notification.DownloadImagesFromYandexDisk.Finished -> {
                notificationBus.hideProgress()
            }

            else -> {}
        }
    }
}
