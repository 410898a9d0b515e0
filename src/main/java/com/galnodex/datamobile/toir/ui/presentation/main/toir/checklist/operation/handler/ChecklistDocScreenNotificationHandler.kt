/*
 * Turns notification events from the checklist document screen into progress indicators, error
 * messages and success snackbars on a shared NotificationBus. `handle` routes each event family to
 * a private method. Most families follow one pattern: InProcess shows a progress overlay with a
 * localized title, Failed hides the progress and then shows the failure, and Finished hides the
 * progress. The `isFromRepair` flag is fixed at construction and picks repair-specific texts for
 * log saving and document finishing. The composable factory at the end builds one handler and
 * keeps it across recompositions.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreenEvent

/**
 * Holds no mutable state, only its three constructor values, so one instance can serve every event
 * the screen emits. Each method suspends because the bus calls it makes are suspend functions.
 */
class ChecklistDocScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider,
    private val isFromRepair: Boolean,
) {

    /**
     * Event types with no branch here reach `else` and are dropped without any progress, error or
     * snackbar.
     */
    suspend fun handle(event: ChecklistDocScreenEvent.Notification) {
        when (event) {
            is ChecklistDocScreenEvent.Notification.Location ->
                handleLocationNotificationEvent(event)

            is ChecklistDocScreenEvent.Notification.LoadData ->
                handleLoadDataNotificationEvent(event)

            is ChecklistDocScreenEvent.Notification.WriteLog ->
                handleWriteLogNotificationEvent(event)

            is ChecklistDocScreenEvent.Notification.FinishDoc ->
                handleFinishDocNotificationEvent(event)

            is ChecklistDocScreenEvent.Notification.Failed -> {
                // Progress is hidden before the error is shown, so an indicator opened by an
                // earlier InProcess event does not stay on screen behind the error.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is ChecklistDocScreenEvent.Notification.DownloadImagesFromFtp ->
                handleDownloadImagesFromFtpNotificationEvent(event)

            is ChecklistDocScreenEvent.Notification.DownloadImagesFromYandexDisk ->
                handleDownloadImagesFromYandexDiskNotificationEvent(event)

            else -> Unit
        }
    }

    /**
     * Location events only toggle a progress overlay. Neither branch carries a failure message.
     */
    private suspend fun handleLocationNotificationEvent(
        event: ChecklistDocScreenEvent.Notification.Location,
    ) {
        when (event) {
            is ChecklistDocScreenEvent.Notification.Location.InProcess ->
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_location_getting_data)
                    )
                )

            is ChecklistDocScreenEvent.Notification.Location.Finished ->
                notificationBus.hideProgress()
        }
    }

    private suspend fun handleLoadDataNotificationEvent(
        event: ChecklistDocScreenEvent.Notification.LoadData,
    ) {
        // ChecklistNotLoaded and StepsNotLoaded only close the progress overlay. This handler
        // shows no message for them, unlike Failed, which also reports the failure.
        when (event) {
            is ChecklistDocScreenEvent.Notification.LoadData.InProcess ->
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(
                            R.string.state_toir_enter_operate_get_data
                        )
                    )
                )

            is ChecklistDocScreenEvent.Notification.LoadData.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is ChecklistDocScreenEvent.Notification.LoadData.Finished ->
                notificationBus.hideProgress()

            is ChecklistDocScreenEvent.Notification.LoadData.ChecklistNotLoaded ->
                notificationBus.hideProgress()

            is ChecklistDocScreenEvent.Notification.LoadData.StepsNotLoaded ->
                notificationBus.hideProgress()
        }
    }

    private suspend fun handleWriteLogNotificationEvent(
        event: ChecklistDocScreenEvent.Notification.WriteLog,
    ) {
        when (event) {
            is ChecklistDocScreenEvent.Notification.WriteLog.InProcess -> {
                // The title is picked per event. For example, a handler built with `isFromRepair =
                // true` shows `state_repair_checklist_log_saving`, and one built with `false`
                // shows `state_checklist_log_saving`.
                val progressTitle = if (isFromRepair) {
                    resourcesProvider.getString(R.string.state_repair_checklist_log_saving)
                } else {
                    resourcesProvider.getString(R.string.state_checklist_log_saving)
                }
                notificationBus.showProgress(
                    ProgressParams(title = progressTitle)
                )
            }

            is ChecklistDocScreenEvent.Notification.WriteLog.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is ChecklistDocScreenEvent.Notification.WriteLog.Finished ->
                notificationBus.hideProgress()
        }
    }

    private suspend fun handleFinishDocNotificationEvent(
        event: ChecklistDocScreenEvent.Notification.FinishDoc,
    ) {
        when (event) {
            is ChecklistDocScreenEvent.Notification.FinishDoc.InProcess -> {
                // Same repair-versus-checklist choice as log saving, applied to the
                // document-finishing progress title.
                val progressTitle = if (isFromRepair) {
                    resourcesProvider.getString(R.string.state_repair_checklist_doc_finishing)
                } else {
                    resourcesProvider.getString(R.string.state_checklist_doc_finishing)
                }
                notificationBus.showProgress(
                    ProgressParams(title = progressTitle)
                )
            }

            is ChecklistDocScreenEvent.Notification.FinishDoc.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is ChecklistDocScreenEvent.Notification.FinishDoc.Finished -> {
                // The progress overlay is hidden first so that the success snackbar appears
                // without the finishing indicator still covering the screen. This is the only
                // branch in the handler that reports success to the user.
                notificationBus.hideProgress()

                // The snackbar text follows `isFromRepair` like the progress titles: `true` gives
                // `notification_repair_checklist_finished`, otherwise
                // `notification_checklist_finished`.
                val message = if (isFromRepair) {
                    resourcesProvider.getString(R.string.notification_repair_checklist_finished)
                } else {
                    resourcesProvider.getString(R.string.notification_checklist_finished)
                }
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(message = message)
                )
            }
        }
    }

    /**
     * Mirrors the Yandex Disk handler below but uses FTP strings. The progress title depends on
     * which book the images belong to.
     */
    private suspend fun handleDownloadImagesFromFtpNotificationEvent(
        event: ChecklistDocScreenEvent.Notification.DownloadImagesFromFtp,
    ) {
        when (event) {
            is ChecklistDocScreenEvent.Notification.DownloadImagesFromFtp.InProcess ->
                when (event.imageSource) {
                    // Only UnitBook and NodeBook show a progress title. Any other `imageSource`
                    // reaches `else` and shows nothing, while the Failed and Finished branches
                    // still call `hideProgress` for every source.
                    ExchangeItemSource.BookItem.UnitBook -> notificationBus.showProgress(
                        ProgressParams(
                            title = resourcesProvider.getString(
                                R.string.state_load_unit_images_from_ftp
                            )
                        )
                    )

                    ExchangeItemSource.BookItem.NodeBook -> notificationBus.showProgress(
                        ProgressParams(
                            title = resourcesProvider.getString(
                                R.string.state_load_node_images_from_ftp
                            )
                        )
                    )

                    else -> Unit
                }

            is ChecklistDocScreenEvent.Notification.DownloadImagesFromFtp.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is ChecklistDocScreenEvent.Notification.DownloadImagesFromFtp.Finished ->
                notificationBus.hideProgress()
        }
    }

    /**
     * Same structure as the FTP handler. Only the string resources differ, so a change to one
     * image-download flow usually needs the same change in the other.
     */
    private suspend fun handleDownloadImagesFromYandexDiskNotificationEvent(
        event: ChecklistDocScreenEvent.Notification.DownloadImagesFromYandexDisk,
    ) {
        when (event) {
            is ChecklistDocScreenEvent.Notification.DownloadImagesFromYandexDisk.InProcess ->
                when (event.imageSource) {
                    // Branches on the book kind exactly as in the FTP case. Other sources produce
                    // no progress indicator.
                    ExchangeItemSource.BookItem.UnitBook -> notificationBus.showProgress(
                        ProgressParams(
                            title = resourcesProvider.getString(
                                R.string.state_load_unit_images_from_yandex_disk
                            )
                        )
                    )

                    ExchangeItemSource.BookItem.NodeBook -> notificationBus.showProgress(
                        ProgressParams(
                            title = resourcesProvider.getString(
                                R.string.state_load_node_images_from_yandex_disk
                            )
                        )
                    )

                    else -> Unit
                }

            is ChecklistDocScreenEvent.Notification.DownloadImagesFromYandexDisk.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is ChecklistDocScreenEvent.Notification.DownloadImagesFromYandexDisk.Finished ->
                notificationBus.hideProgress()
        }
    }

}

/**
 * `remember` has no keys, so the handler is created once per composition. Later changes to
 * `isEnabled`, `bus` or `provider` are not applied until the composable leaves and re-enters
 * composition. `isEnabled` is passed as the handler's `isFromRepair` value.
 */
@Composable
fun rememberChecklistDocScreenNotificationHandler(
    isEnabled: Boolean,
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current,
) = remember { ChecklistDocScreenNotificationHandler(bus, provider, isEnabled) }
