/*
 * Turns the unit selection screen's notification events into calls on a notification bus. Unit
 * search, node check and image export each show a progress indicator while they run and hide it
 * when they finish or fail. A failure is then passed to showError, and a search that finds nothing
 * for a barcode or RFID shows a warning snackbar. The handler keeps no state, so pairing each
 * showProgress with a later hideProgress relies on events arriving in order.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitScreenEvent.Notification as NotificationEvent

/**
 * Обработчик событий уведомлений для экрана выбора объекта.
 * @param notificationBus - Шина уведомлений
 * @param resourcesProvider - Поставщик ресурсов
 */
class SelectUnitScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider
) {

    /**
     * Обработать событие уведомления.
     * @param event - событие экрана.
     */
    suspend fun handle(event: NotificationEvent) {
        // Each InProcess branch opens a progress indicator that only the matching Finished or
        // Failed branch closes.
        when (event) {
            NotificationEvent.SearchUnits.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        text = resourcesProvider.getString(R.string.state_toir_select_unit_search_units)
                    )
                )
            }

            is NotificationEvent.SearchUnits.Failed -> {
                // Progress is hidden before the error is shown, so the indicator opened by
                // InProcess does not stay up alongside the error.
                notificationBus.hideProgress()
                // The failure is handed over unchanged, and the bus decides how to present it.
                notificationBus.showError(event.failure)
            }

            // A plain Finished only closes the indicator and shows no success message.
            NotificationEvent.SearchUnits.Finished -> {
                notificationBus.hideProgress()
            }

            is NotificationEvent.SearchUnits.NotFoundByBarcode -> {
                // The not-found branches leave progress untouched. The scanned barcode is passed
                // as a format argument into the warning string.
                notificationBus.showSnackbar(
                    SnackbarParams.byWarning(
                        resourcesProvider.getString(
                            R.string.notification_no_units_found_by_barcode_with_data,
                            event.barcode
                        )
                    )
                )
            }

            is NotificationEvent.SearchUnits.NotFoundByRfid -> {
                // This works like the barcode case, but the RFID value fills the message.
                notificationBus.showSnackbar(
                    SnackbarParams.byWarning(
                        resourcesProvider.getString(
                            R.string.notification_no_units_found_by_rfid_with_data,
                            event.rfid
                        )
                    )
                )
            }

            // Node checking shows its own progress text through the same bus calls as unit search.
            NotificationEvent.CheckNodes.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(text = resourcesProvider.getString(R.string.state_toir_select_unit_check_nodes))
                )
            }

            is NotificationEvent.CheckNodes.Failed -> {
                // Progress is hidden first here too, so the indicator does not remain while the
                // error shows.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }

            is NotificationEvent.CheckNodes.Finished -> {
                // This branch uses an is check, so any Finished instance matches, unlike the
                // equality match used for SearchUnits.Finished.
                notificationBus.hideProgress()
            }

            is NotificationEvent.ImageExport -> handleImageExportNotificationEvent(event)
        }
    }

    /**
     * Обработать событие уведомления, связанное с экспортом изображений.
     * @param notificationEvent - событие уведомления, связанное с экспортом изображений
     */
    private suspend fun handleImageExportNotificationEvent(
        notificationEvent: NotificationEvent.ImageExport
    ) {
        // Image export progress is labelled through title rather than text, unlike the other
        // progress calls.
        when (notificationEvent) {
            NotificationEvent.ImageExport.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        title = resourcesProvider.getString(R.string.dialog_unit_book_export_images_title)
                    )
                )
            }

            is NotificationEvent.ImageExport.Failed -> {
                // Progress is hidden before the error is shown, as in the other Failed branches.
                notificationBus.hideProgress()
                notificationBus.showError(notificationEvent.failure)
            }

            NotificationEvent.ImageExport.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }

}

/**
 * remember has no keys, so one handler is built per composition position and kept across
 * recompositions. A later change to either local does not replace it.
 */
@Composable
fun rememberSelectUnitScreenNotificationHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current
) = remember { SelectUnitScreenNotificationHandler(bus, provider) }
