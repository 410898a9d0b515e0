/*
 * Translates screen-level notification events into calls on a shared NotificationBus: progress
 * indicators with localized titles, error displays and warning or success snackbars. The public
 * handle method dispatches each event family to a private handler. Those handlers follow one
 * pattern: InProcess shows progress, Failed hides progress and then shows the failure, and
 * Finished hides progress. Titles are resolved through the ResourcesProvider when the event
 * arrives. The handler keeps no state of its own, so the order in which progress is shown and
 * hidden depends entirely on the order in which events reach handle.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler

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
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeScreenEvent

/**
 * Builds the handler once per composition position. Because remember has no keys, the bus and
 * provider captured on the first composition are kept even if LocalNotificationBus or
 * LocalResources later supply different instances.
 */
@Composable
fun rememberEnterOperateTimeScreenNotificationHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current
): EnterOperateTimeScreenNotificationHandler = remember {
    EnterOperateTimeScreenNotificationHandler(bus, provider)
}

/**
 * Both dependencies are used only inside the suspend handlers, so each bus call runs in whatever
 * coroutine invokes handle.
 */
class EnterOperateTimeScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider,
) {
    /**
     * Entry point for every notification. Nested families are delegated to their own handler, and
     * any Notification subtype not listed falls into the empty else branch and is silently
     * ignored.
     */
    suspend fun handle(event: EnterOperateTimeScreenEvent.Notification) {
        when (event) {
            is EnterOperateTimeScreenEvent.Notification.MeasureListIsEmpty -> {
                // Warns about an empty measure list without touching the progress indicator, so
                // any progress already visible stays on screen.
                notificationBus.showSnackbar(SnackbarParams
                    .byWarning(resourcesProvider.getString(R.string.error_enter_operate_measures_list_empty)))
            }
            is EnterOperateTimeScreenEvent.Notification.Failed -> {
                // Generic failure, used for image and preview loading errors. Progress is hidden
                // before the error is shown so the error is not left behind a spinner.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
            is EnterOperateTimeScreenEvent.Notification.LoadData ->
                handleLoadDataNotificationEvent(event)
            is EnterOperateTimeScreenEvent.Notification.Finish ->
                handleFinishNotificationEvent(event)
            is EnterOperateTimeScreenEvent.Notification.Update ->
                handleUpdateNotificationEvent(event)
            is EnterOperateTimeScreenEvent.Notification.DownloadImagesFromFtp ->
                handleDownloadImagesFromFtpNotificationEvent(event)
            is EnterOperateTimeScreenEvent.Notification.DownloadImagesFromYandexDisk ->
                handleDownloadImagesFromYandexDiskNotificationEvent(event)
            is EnterOperateTimeScreenEvent.Notification.Location ->
                handleLocationNotificationEvent(event)
            else -> {}
        }
    }

    /**
     * Progress while the location is being obtained. Finished only hides it, and no error path
     * exists in this family.
     */
    private suspend fun handleLocationNotificationEvent(event: EnterOperateTimeScreenEvent.Notification.Location) {
        when (event) {
            is EnterOperateTimeScreenEvent.Notification.Location.InProcess -> {
                notificationBus.showProgress(params = ProgressParams(title = resourcesProvider
                    .getString(R.string.state_location_getting_data)))
            }
            is EnterOperateTimeScreenEvent.Notification.Location.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }

    /**
     * Handles the data-loading lifecycle. The two not-loaded outcomes below only hide progress,
     * because the blocking failure screen for them is requested separately as a screen action by
     * the view-model event handler.
     */
    private suspend fun handleLoadDataNotificationEvent(event: EnterOperateTimeScreenEvent.Notification.LoadData) {
        when (event) {
            EnterOperateTimeScreenEvent.Notification.LoadData.InProcess -> {
                notificationBus.showProgress(
                    params = ProgressParams(
                        title = resourcesProvider
                            .getString(R.string.state_toir_enter_operate_get_data)
                    )
                )
            }
            is EnterOperateTimeScreenEvent.Notification.LoadData.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
            EnterOperateTimeScreenEvent.Notification.LoadData.Finished -> {
                notificationBus.hideProgress()
            }
            EnterOperateTimeScreenEvent.Notification.LoadData.MeasuresNotLoaded -> {
                notificationBus.hideProgress()
            }
            EnterOperateTimeScreenEvent.Notification.LoadData.UnitNotLoaded -> {
                notificationBus.hideProgress()
            }
        }
    }

    /**
     * Handles the save-and-finish lifecycle. Only this family ends with a success snackbar.
     */
    private suspend fun handleFinishNotificationEvent(event: EnterOperateTimeScreenEvent.Notification.Finish) {
        when (event) {
            EnterOperateTimeScreenEvent.Notification.Finish.InProcess -> {
                notificationBus.showProgress(
                    params = ProgressParams(
                        title = resourcesProvider
                            .getString(R.string.state_toir_enter_operate_saving)
                    )
                )
            }
            is EnterOperateTimeScreenEvent.Notification.Finish.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
            EnterOperateTimeScreenEvent.Notification.Finish.Finished -> {
                notificationBus.hideProgress()
                // The progress is hidden first, then the completion snackbar is shown as a success
                // message.
                notificationBus.showSnackbar(SnackbarParams.bySuccess(
                    resourcesProvider.getString(R.string.notification_enter_operate_completed))
                )
            }
        }
    }

    private suspend fun handleUpdateNotificationEvent(event: EnterOperateTimeScreenEvent.Notification.Update) {
        when (event) {
            // Update reuses the same saving title as Finish, so users see the same progress text
            // for both operations.
            EnterOperateTimeScreenEvent.Notification.Update.InProcess -> {
                notificationBus.showProgress(
                    params = ProgressParams(
                        title = resourcesProvider
                            .getString(R.string.state_toir_enter_operate_saving)
                    )
                )
            }
            is EnterOperateTimeScreenEvent.Notification.Update.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
            EnterOperateTimeScreenEvent.Notification.Update.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }

    private suspend fun handleDownloadImagesFromFtpNotificationEvent(event: EnterOperateTimeScreenEvent.Notification.DownloadImagesFromFtp) {
        when (event) {
            is EnterOperateTimeScreenEvent.Notification.DownloadImagesFromFtp.InProcess -> {
                // The progress title depends on which book the images belong to. Any other source
                // shows no progress at all, yet Failed and Finished still call hideProgress
                // afterwards.
                when (event.imageSource) {
                    ExchangeItemSource.BookItem.UnitBook -> {
                        notificationBus.showProgress(
                            params = ProgressParams(
                                title = resourcesProvider.getString(R.string.state_load_unit_images_from_ftp)
                            )
                        )
                    }
                    ExchangeItemSource.BookItem.NodeBook -> {
                        notificationBus.showProgress(
                            params = ProgressParams(
                                title = resourcesProvider.getString(R.string.state_load_node_images_from_ftp)
                            )
                        )
                    }
                    else -> {}
                }
            }
            is EnterOperateTimeScreenEvent.Notification.DownloadImagesFromFtp.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
            EnterOperateTimeScreenEvent.Notification.DownloadImagesFromFtp.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }

    private suspend fun handleDownloadImagesFromYandexDiskNotificationEvent(event: EnterOperateTimeScreenEvent.Notification.DownloadImagesFromYandexDisk) {
        when (event) {
            is EnterOperateTimeScreenEvent.Notification.DownloadImagesFromYandexDisk.InProcess -> {
                // Mirrors the FTP branch, but uses Yandex Disk titles, with the same two book
                // sources and the same silent fallback.
                when (event.imageSource) {
                    ExchangeItemSource.BookItem.UnitBook -> {
                        notificationBus.showProgress(
                            params = ProgressParams(
                                title = resourcesProvider.getString(R.string.state_load_unit_images_from_yandex_disk)
                            )
                        )
                    }
                    ExchangeItemSource.BookItem.NodeBook -> {
                        notificationBus.showProgress(
                            params = ProgressParams(
                                title = resourcesProvider.getString(R.string.state_load_node_images_from_yandex_disk)
                            )
                        )
                    }
                    else -> {}
                }
            }
            is EnterOperateTimeScreenEvent.Notification.DownloadImagesFromYandexDisk.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
            EnterOperateTimeScreenEvent.Notification.DownloadImagesFromYandexDisk.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }
}
