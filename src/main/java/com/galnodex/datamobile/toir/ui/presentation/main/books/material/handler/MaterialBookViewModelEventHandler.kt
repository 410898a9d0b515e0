/*
 * Routes material book view model events to one of two callbacks that the caller supplies. Search
 * results that carry materials become screen actions. Search progress, failures and unmatched
 * barcodes become notification events. The class keeps no state, so one instance can serve every
 * event, and handle returns only after the chosen suspend callback completes.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.material.handler

import com.galnodex.datamobile.toir.ui.presentation.main.books.material.MaterialBookScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.MaterialBookScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.MaterialBookViewModel

class MaterialBookViewModelEventHandler() {
    suspend fun handle(
        event: MaterialBookViewModel.Event,
        onScreenAction: suspend (MaterialBookScreenAction) -> Unit,
        onNotificationEvent: suspend (MaterialBookScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is MaterialBookViewModel.Event.SearchMaterial -> {
                handleSearchMaterialEvent(event, onNotificationEvent)
            }

            is MaterialBookViewModel.Event.SearchMaterialResult -> {
                handleSearchMaterialResultEvent(event, onScreenAction, onNotificationEvent)
            }
        }
    }

    private suspend fun handleSearchMaterialEvent(
        event: MaterialBookViewModel.Event.SearchMaterial,
        onNotificationEvent: suspend (MaterialBookScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            // A failed search becomes the general Notification.Failed rather than a
            // search-specific event, and the notification handler hides progress for that case as
            // well.
            MaterialBookViewModel.Event.SearchMaterial.InProcess -> onNotificationEvent(
                MaterialBookScreenEvent.Notification.SearchMaterial.InProcess
            )

            is MaterialBookViewModel.Event.SearchMaterial.Failed -> onNotificationEvent(
                MaterialBookScreenEvent.Notification.Failed(event.failure)
            )

            MaterialBookViewModel.Event.SearchMaterial.Finished -> onNotificationEvent(
                MaterialBookScreenEvent.Notification.SearchMaterial.Finished
            )
        }
    }

    private suspend fun handleSearchMaterialResultEvent(
        event: MaterialBookViewModel.Event.SearchMaterialResult,
        onScreenAction: suspend (MaterialBookScreenAction) -> Unit,
        onNotificationEvent: suspend (MaterialBookScreenEvent.Notification) -> Unit
    ) {
        // A found item is passed on as MaterialSelected with its material, and a found list as
        // ShowSelectMaterialFromList. An unmatched barcode is not a screen action: it goes to
        // notifications with the barcode value for the warning text.
        when (event) {
            is MaterialBookViewModel.Event.SearchMaterialResult.FoundItem -> onScreenAction(
                MaterialBookScreenAction.MaterialSelected(event.material)
            )

            is MaterialBookViewModel.Event.SearchMaterialResult.FoundList -> onScreenAction(
                MaterialBookScreenAction.ShowSelectMaterialFromList(event.materials)
            )

            is MaterialBookViewModel.Event.SearchMaterialResult.NothingFoundByBarcode -> onNotificationEvent(
                MaterialBookScreenEvent.Notification.SearchMaterial.NothingFoundByBarcode(event.barcodeValue)
            )
        }
    }
}
