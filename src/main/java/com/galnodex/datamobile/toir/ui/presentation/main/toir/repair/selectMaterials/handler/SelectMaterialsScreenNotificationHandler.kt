/*
 * Turns the screen's notification events into calls on the shared NotificationBus. In-process
 * events show a progress indicator with the localized loading text, finished events hide it, and
 * failures hide it before showing the error. Events are grouped by operation (search material,
 * update quantity, get repair material log), each with its own private function, and any
 * notification subtype not matched is ignored. Because handle suspends, callers must run it from a
 * coroutine, and every InProcess event needs a later Finished, Failed or MaterialsNotLoaded event
 * or the progress indicator stays visible.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.indicator.ProgressParams
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsScreenEvent

/**
 * Handler for select materials screen notification events.
 */
class SelectMaterialsScreenNotificationHandler(
    private val notificationBus: NotificationBus,
    private val resourcesProvider: ResourcesProvider,
) {

    /**
     * Only these five groups get a reaction; the else branch makes any other Notification subtype
     * a no-op, so a new subtype shows nothing until a branch is added here.
     */
    suspend fun handle(event: SelectMaterialsScreenEvent.Notification) {
        when (event) {
            // ----------------------------------------------------------------------
            // Top level events
            // ----------------------------------------------------------------------
            is SelectMaterialsScreenEvent.Notification.Failed -> {
                // Progress is hidden first so a spinner left by an InProcess event does not stay
                // over the error.
                notificationBus.hideProgress()
                notificationBus.showError(event.failure)
            }
            // Only the progress is hidden here; no message is shown to the user.
            SelectMaterialsScreenEvent.Notification.MaterialsNotLoaded -> {
                notificationBus.hideProgress()
            }
            // ----------------------------------------------------------------------
            // SearchMaterial
            // ----------------------------------------------------------------------
            is SelectMaterialsScreenEvent.Notification.SearchMaterial -> {
                handleSearchMaterialNotificationEvent(event)
            }
            // ----------------------------------------------------------------------
            // UpdateMaterialQty
            // ----------------------------------------------------------------------
            is SelectMaterialsScreenEvent.Notification.UpdateMaterialQty -> {
                handleUpdateMaterialQtyNotificationEvent(event)
            }
            // ----------------------------------------------------------------------
            // GetRepairMaterialLog
            // ----------------------------------------------------------------------
            is SelectMaterialsScreenEvent.Notification.GetRepairMaterialLog -> {
                handleGetRepairMaterialLogNotificationEvent(event)
            }
            // ----------------------------------------------------------------------
            // Other events
            // ----------------------------------------------------------------------
            else -> Unit
        }
    }

    /**
     * InProcess and Finished bracket the search with the progress indicator; NothingFoundByBarcode
     * shows a warning snackbar but does not hide progress itself.
     */
    private suspend fun handleSearchMaterialNotificationEvent(event: SelectMaterialsScreenEvent.Notification.SearchMaterial) {
        when (event) {
            SelectMaterialsScreenEvent.Notification.SearchMaterial.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        text = resourcesProvider.getString(R.string.state_data_loading),
                    ),
                )
            }

            SelectMaterialsScreenEvent.Notification.SearchMaterial.Finished -> {
                notificationBus.hideProgress()
            }

            is SelectMaterialsScreenEvent.Notification.SearchMaterial.NothingFoundByBarcode -> {
                // The barcode value fills the format string, so the warning names the barcode that
                // matched nothing; a value of 123, for example, appears in the text.
                notificationBus.showSnackbar(SnackbarParams.byWarning(
                    resourcesProvider.getString(
                        R.string.notification_no_material_found_by_barcode_with_data,
                        event.barcodeValue
                    )
                ))
            }
        }
    }

    /**
     * Follows the same progress show and hide pattern as the search and reuses the same loading
     * text.
     */
    private suspend fun handleUpdateMaterialQtyNotificationEvent(event: SelectMaterialsScreenEvent.Notification.UpdateMaterialQty) {
        when (event) {
            SelectMaterialsScreenEvent.Notification.UpdateMaterialQty.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        text = resourcesProvider.getString(R.string.state_data_loading),
                    ),
                )
            }
            SelectMaterialsScreenEvent.Notification.UpdateMaterialQty.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }

    /**
     * Mirrors the quantity handler: InProcess shows the loading progress and Finished hides it.
     */
    private suspend fun handleGetRepairMaterialLogNotificationEvent(event: SelectMaterialsScreenEvent.Notification.GetRepairMaterialLog) {
        when (event) {
            SelectMaterialsScreenEvent.Notification.GetRepairMaterialLog.InProcess -> {
                notificationBus.showProgress(
                    ProgressParams(
                        text = resourcesProvider.getString(R.string.state_data_loading),
                    ),
                )
            }
            SelectMaterialsScreenEvent.Notification.GetRepairMaterialLog.Finished -> {
                notificationBus.hideProgress()
            }
        }
    }
}

/**
 * Takes the bus and resources from LocalNotificationBus and LocalResources by default.
 */
@Composable
fun rememberSelectMaterialsScreenNotificationHandler(
    bus: NotificationBus = LocalNotificationBus.current,
    provider: ResourcesProvider = LocalResources.current
): SelectMaterialsScreenNotificationHandler {
    // remember without keys builds the handler once, so bus or provider arguments passed later are
    // not used.
    return remember { SelectMaterialsScreenNotificationHandler(bus, provider) }
}
