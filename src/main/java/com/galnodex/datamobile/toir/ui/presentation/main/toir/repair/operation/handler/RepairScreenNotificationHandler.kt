/*
 * Shows the repair screen's notification events through a shared NotificationBus. Work in progress
 * appears as a progress indicator with localized text, finished work hides it, failures are shown
 * as errors, and warnings and success appear as snackbars. handle sorts the events by family and
 * hands the phased ones, such as load, reload, save, location and image downloads, to one method
 * each. Those methods expect an InProcess event to be followed by Finished, Completed or Failed,
 * which hides the progress again. All display state lives in the bus, and this class keeps none.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairScreenEvent

/**
 * remember has no keys, so the bus and resources from the first composition are kept for the life
 * of that composition.
 */
@Composable
fun rememberRepairScreenNotificationHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current
) = remember { RepairScreenNotificationHandler(bus, provider) }

class RepairScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider,
) {

    /**
     * A null event, and any subtype not listed here, reaches the else branch and changes nothing.
     */
    suspend fun handle(event: RepairScreenEvent.Notification?) {
        when (event) {
            is RepairScreenEvent.Notification.Save -> handleSaveNotificationEvent(event)
            is RepairScreenEvent.Notification.LoadData -> handleLoadDataNotificationEvent(event)
            is RepairScreenEvent.Notification.ReloadData -> handleReloadDataNotificationEvent(event)
            is RepairScreenEvent.Notification.DownloadImagesFromFtp ->
                handleDownloadImagesFromFtpNotificationEvent(event)
            is RepairScreenEvent.Notification.DownloadImagesFromYandexDisk ->
                handleDownloadImagesFromYandexDiskNotificationEvent(event)
            is RepairScreenEvent.Notification.Location -> handleLocationNotificationEvent(event)
            is RepairScreenEvent.Notification.MaterialQtyUpdateFailed -> {
                // Progress is hidden before the error so that both are not shown at once.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
            // These empty-list warnings only show a snackbar and leave any progress indicator as
            // it is.
            RepairScreenEvent.Notification.RepairTypesIsEmpty ->
                notificationBus.showSnackbar(
                    SnackbarParams.byWarning(
                        resourcesProvider.getString(R.string.error_repair_repair_types_list_empty)
                    )
                )
            RepairScreenEvent.Notification.DefectTypesIsEmpty ->
                notificationBus.showSnackbar(
                    SnackbarParams.byWarning(
                        resourcesProvider.getString(R.string.error_register_defect_defects_list_empty)
                    )
                )
            // Shows a fixed failure that requires defect types to be downloaded, instead of a
            // failure carried by the event.
            RepairScreenEvent.Notification.DefectTypesNotLoaded -> {
                notificationBus.hideProgress()
                notificationBus.showError(Failure.Feature.Defect.DefectTypesDownloadRequired)
            }
            is RepairScreenEvent.Notification.UnitNotLoaded -> notificationBus.hideProgress()
            is RepairScreenEvent.Notification.RepairTypesNotLoaded -> notificationBus.hideProgress()
            is RepairScreenEvent.Notification.Failed -> {
                // Generic failure path, also used for failed image and preview loads.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
            else -> Unit
        }
    }

    /**
     * Shows progress while a location is being obtained and hides it when finished. No failure
     * case exists here.
     */
    private suspend fun handleLocationNotificationEvent(
        event: RepairScreenEvent.Notification.Location
    ) {
        when (event) {
            is RepairScreenEvent.Notification.Location.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        text = resourcesProvider.getString(R.string.state_location_getting_data)
                    )
                )
            }
            is RepairScreenEvent.Notification.Location.Finished ->
                notificationBus.hideProgress()
        }
    }

    /**
     * Initial data load, shown in the order progress, then hide, then an error on failure.
     */
    private suspend fun handleLoadDataNotificationEvent(
        event: RepairScreenEvent.Notification.LoadData
    ) {
        when (event) {
            is RepairScreenEvent.Notification.LoadData.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(failure = event.failure)
            }
            RepairScreenEvent.Notification.LoadData.Finished -> notificationBus.hideProgress()
            RepairScreenEvent.Notification.LoadData.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        text = resourcesProvider.getString(R.string.state_toir_repair_get_data)
                    )
                )
            }
        }
    }

    /**
     * Works like the initial load and reuses the same progress text.
     */
    private suspend fun handleReloadDataNotificationEvent(
        event: RepairScreenEvent.Notification.ReloadData
    ) {
        when (event) {
            is RepairScreenEvent.Notification.ReloadData.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(failure = event.failure)
            }
            RepairScreenEvent.Notification.ReloadData.Finished -> notificationBus.hideProgress()
            RepairScreenEvent.Notification.ReloadData.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        text = resourcesProvider.getString(R.string.state_toir_repair_get_data)
                    )
                )
            }
        }
    }

    /**
     * Completed only hides progress after a partial save. Finished also shows the success
     * snackbar, and Failed shows the error.
     */
    private suspend fun handleSaveNotificationEvent(
        event: RepairScreenEvent.Notification.Save
    ) {
        when (event) {
            RepairScreenEvent.Notification.Save.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(text = resourcesProvider.getString(R.string.state_toir_repair_saving))
                )
            }
            is RepairScreenEvent.Notification.Save.Completed -> notificationBus.hideProgress()
            RepairScreenEvent.Notification.Save.Finished -> {
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        message = resourcesProvider.getString(R.string.notification_repair_completed)
                    )
                )
            }
            is RepairScreenEvent.Notification.Save.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(
                    failure = event.failure
                )
            }
        }
    }

    /**
     * Progress text depends on whether unit or node images are downloaded. Other sources show no
     * progress, yet Finished and Failed still hide it.
     */
    private suspend fun handleDownloadImagesFromFtpNotificationEvent(
        event: RepairScreenEvent.Notification.DownloadImagesFromFtp
    ) {
        when (event) {
            is RepairScreenEvent.Notification.DownloadImagesFromFtp.InProcess -> {
                // Only the two book sources have a text. Any other source leaves the bus as it
                // was.
                when (event.imageSource) {
                    ExchangeItemSource.BookItem.UnitBook -> {
                        notificationBus.showProgress(
                            ProgressParams(
                                text = resourcesProvider.getString(R.string.state_load_unit_images_from_ftp)
                            )
                        )
                    }
                    ExchangeItemSource.BookItem.NodeBook -> {
                        notificationBus.showProgress(
                            ProgressParams(
                                text = resourcesProvider.getString(R.string.state_load_node_images_from_ftp)
                            )
                        )
                    }
                    else -> Unit
                }
            }
            RepairScreenEvent.Notification.DownloadImagesFromFtp.Finished -> notificationBus.hideProgress()
            is RepairScreenEvent.Notification.DownloadImagesFromFtp.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(failure = event.failure)
            }
        }
    }

    /**
     * Same handling as the FTP download, with texts for Yandex Disk.
     */
    private suspend fun handleDownloadImagesFromYandexDiskNotificationEvent(
        event: RepairScreenEvent.Notification.DownloadImagesFromYandexDisk
    ) {
        when (event) {
            RepairScreenEvent.Notification.DownloadImagesFromYandexDisk.Finished -> notificationBus.hideProgress()
            is RepairScreenEvent.Notification.DownloadImagesFromYandexDisk.InProcess -> {
                // Unit and node sources each get their own text, and other sources show nothing.
                when (event.imageSource) {
                    ExchangeItemSource.BookItem.UnitBook -> {
                        notificationBus.showProgress(
                            ProgressParams(
                                text = resourcesProvider.getString(R.string.state_load_unit_images_from_yandex_disk)
                            )
                        )
                    }
                    ExchangeItemSource.BookItem.NodeBook -> {
                        notificationBus.showProgress(
                            ProgressParams(
                                text = resourcesProvider.getString(R.string.state_load_node_images_from_yandex_disk)
                            )
                        )
                    }
                    else -> Unit
                }
            }
            is RepairScreenEvent.Notification.DownloadImagesFromYandexDisk.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(failure = event.failure)
            }
        }
    }
}
