/*
 * Turns register-defect screen notification events into calls on a NotificationBus: it shows and
 * hides a progress indicator, shows failures, and shows snackbars, with titles taken from
 * ResourcesProvider. handle sorts events by operation (location, data load, update, finish, and
 * the two image downloads) and passes each to a private method. Most operations come in InProcess,
 * Failed and Finished forms. InProcess shows progress with a title for that operation, while
 * Failed and Finished hide it, and Failed also passes its failure to showError. The progress
 * indicator belongs to the bus and is shared, so each shown progress stays up until a Failed or
 * Finished for some operation arrives.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler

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
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectScreenEvent

/**
 * remember is called without keys, so the handler is built once on first composition. It keeps the
 * bus and provider that were current then, and recompositions reuse that same instance.
 */
@Composable
fun rememberRegisterDefectScreenNotificationHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current,
) = remember {
    RegisterDefectScreenNotificationHandler(
        notificationBus = bus,
        resourcesProvider = provider,
    )
}

/**
 * Keeps no state of its own. Every visible effect goes through notificationBus, so what the user
 * sees depends only on the order in which events arrive.
 */
class RegisterDefectScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider
) {
    /**
     * Suspends while each bus call runs. Any Notification subtype without a branch here falls to
     * else and changes nothing on screen.
     */
    suspend fun handle(event: RegisterDefectScreenEvent.Notification) {
        when (event) {
            is RegisterDefectScreenEvent.Notification.Location -> handleLocationNotificationEvent(event)
            is RegisterDefectScreenEvent.Notification.Failed -> {
                // Progress is hidden before the error is shown, so progress left by an earlier
                // InProcess is not still up next to the error.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is RegisterDefectScreenEvent.Notification.DefectTypesNotLoaded -> {
                // DefectTypesNotLoaded and UnitNotLoaded only clear progress.
                // RegisterDefectViewModelEventHandler sends a RequestShowBlockedFailure screen
                // action right after each of these notifications, so the screen shows the failure
                // itself.
                notificationBus.hideProgress()
            }

            is RegisterDefectScreenEvent.Notification.UnitNotLoaded -> {
                notificationBus.hideProgress()
            }

            is RegisterDefectScreenEvent.Notification.DefectTypesIsEmpty -> {
                // The empty defect-types case shows a warning snackbar and leaves any progress
                // indicator as it is.
                notificationBus.showSnackbar(
                    SnackbarParams.byWarning(
                        resourcesProvider.getString(R.string.error_register_defect_defects_list_empty)
                    )
                )
            }

            is RegisterDefectScreenEvent.Notification.LoadData -> {
                handleLoadDataNotificationEvent(event)
            }

            is RegisterDefectScreenEvent.Notification.Update -> {
                handleUpdateNotificationEvent(event)
            }

            is RegisterDefectScreenEvent.Notification.Finish -> {
                handleFinishNotificationEvent(event)
            }

            is RegisterDefectScreenEvent.Notification.DownloadImagesFromFtp -> {
                handleDownloadImagesFromFtpNotificationEvent(event)
            }

            is RegisterDefectScreenEvent.Notification.DownloadImagesFromYandexDisk -> {
                handleDownloadImagesFromYandexDiskNotificationEvent(event)
            }

            else -> Unit
        }
    }

    /**
     * Location has no branch that shows an error. Any Location subtype other than InProcess and
     * Finished falls to else, and the progress indicator stays as it was.
     */
    private suspend fun handleLocationNotificationEvent(
        event: RegisterDefectScreenEvent.Notification.Location,
    ) {
        when (event) {
            is RegisterDefectScreenEvent.Notification.Location.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_location_getting_data)
                    )
                )
            }

            is RegisterDefectScreenEvent.Notification.Location.Finished -> {
                notificationBus.hideProgress()
            }

            else -> Unit
        }
    }

    /**
     * Keeps the InProcess / Failed / Finished pattern for the initial data load;
     * RegisterDefectViewModelEventHandler sends Finished only after the loaded data is in the
     * screen state.
     */
    private suspend fun handleLoadDataNotificationEvent(
        event: RegisterDefectScreenEvent.Notification.LoadData,
    ) {
        when (event) {
            is RegisterDefectScreenEvent.Notification.LoadData.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_toir_register_defect_get_data)
                    )
                )
            }

            is RegisterDefectScreenEvent.Notification.LoadData.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is RegisterDefectScreenEvent.Notification.LoadData.Finished -> {
                notificationBus.hideProgress()
            }

            else -> Unit
        }
    }

    /**
     * The same pattern as the data load, titled for the update in progress.
     */
    private suspend fun handleUpdateNotificationEvent(
        event: RegisterDefectScreenEvent.Notification.Update,
    ) {
        when (event) {
            is RegisterDefectScreenEvent.Notification.Update.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_toir_register_defect_updating)
                    )
                )
            }

            is RegisterDefectScreenEvent.Notification.Update.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is RegisterDefectScreenEvent.Notification.Update.Finished -> {
                notificationBus.hideProgress()
            }

            else -> Unit
        }
    }

    /**
     * Only the finish flow reports success to the user; every other flow's Finished just clears
     * progress.
     */
    private suspend fun handleFinishNotificationEvent(
        event: RegisterDefectScreenEvent.Notification.Finish,
    ) {
        when (event) {
            is RegisterDefectScreenEvent.Notification.Finish.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.state_toir_register_defect_saving)
                    )
                )
            }

            is RegisterDefectScreenEvent.Notification.Finish.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is RegisterDefectScreenEvent.Notification.Finish.Finished -> {
                // Progress is hidden before the success snackbar, so the snackbar does not appear
                // over a still-running indicator.
                notificationBus.hideProgress()
                notificationBus.showSnackbar(
                    SnackbarParams.bySuccess(
                        resourcesProvider.getString(R.string.notification_register_defect_completed)
                    )
                )
            }

            else -> Unit
        }
    }

    /**
     * InProcess picks its title from imageSource. For example, UnitBook gets the unit-images text
     * and NodeBook gets the node-images text. Any other source shows no progress, but Failed and
     * Finished still call hideProgress.
     */
    private suspend fun handleDownloadImagesFromFtpNotificationEvent(
        event: RegisterDefectScreenEvent.Notification.DownloadImagesFromFtp,
    ) {
        when (event) {
            is RegisterDefectScreenEvent.Notification.DownloadImagesFromFtp.InProcess -> {
                when (event.imageSource) {
                    ExchangeItemSource.BookItem.UnitBook -> {
                        notificationBus.showProgress(
                            ProgressParams(
                                title = resourcesProvider.getString(R.string.state_load_unit_images_from_ftp)
                            )
                        )
                    }
                    ExchangeItemSource.BookItem.NodeBook -> {
                        notificationBus.showProgress(
                            ProgressParams(
                                title = resourcesProvider.getString(R.string.state_load_node_images_from_ftp)
                            )
                        )
                    }
                    else -> Unit
                }
            }

            is RegisterDefectScreenEvent.Notification.DownloadImagesFromFtp.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
            is RegisterDefectScreenEvent.Notification.DownloadImagesFromFtp.Finished -> {
                notificationBus.hideProgress()
            }

            else -> Unit
        }
    }

    /**
     * Mirrors the FTP handler, using the Yandex Disk titles. Here too, sources other than UnitBook
     * and NodeBook show no progress.
     */
    private suspend fun handleDownloadImagesFromYandexDiskNotificationEvent(
        event: RegisterDefectScreenEvent.Notification.DownloadImagesFromYandexDisk,
    ) {
        when (event) {
            is RegisterDefectScreenEvent.Notification.DownloadImagesFromYandexDisk.InProcess -> {
                when (event.imageSource) {
                    ExchangeItemSource.BookItem.UnitBook -> {
                        notificationBus.showProgress(
                            ProgressParams(
                                title = resourcesProvider.getString(R.string.state_load_unit_images_from_yandex_disk)
                            )
                        )
                    }
                    ExchangeItemSource.BookItem.NodeBook -> {
                        notificationBus.showProgress(
                            ProgressParams(
                                title = resourcesProvider.getString(R.string.state_load_node_images_from_yandex_disk)
                            )
                        )
                    }
                    else -> Unit
                }
            }

            is RegisterDefectScreenEvent.Notification.DownloadImagesFromYandexDisk.Failed -> {
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
            is RegisterDefectScreenEvent.Notification.DownloadImagesFromYandexDisk.Finished -> {
                notificationBus.hideProgress()
            }

            else -> Unit
        }
    }
}
