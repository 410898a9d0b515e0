/*
 * Holds ScreenState in a Compose MutableState, so reading screenState during composition triggers
 * recomposition when it changes. handleEvent is the only writer. Progress and results of list
 * loading replace that state. Load failures and every deletion step go to the notification
 * callback and leave the state unchanged.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class UnitBarcodesScreenStateImpl(
    initialScreenState: UnitBarcodesScreenState.ScreenState
) : UnitBarcodesScreenState() {

    /**
     * Starts from what the remember helper passes, which is Loading by default.
     */
    private val screenStateHolder: MutableState<ScreenState> = mutableStateOf(initialScreenState)
    override val screenState: ScreenState get() = screenStateHolder.value

    private fun setScreenState(state: ScreenState) {
        this.screenStateHolder.value = state
    }

    override suspend fun handleEvent(
        event: UnitBarcodesViewModel.Event,
        notificationEvent: suspend (event: NotificationEvent) -> Unit
    ) {
        when (event) {
            // Состояния получения данных
            is UnitBarcodesViewModel.Event.BarcodeReceiving.InProcess -> {
                // Going back to Loading drops any list that was loaded before.
                setScreenState(ScreenState.Loading)
            }
            is UnitBarcodesViewModel.Event.BarcodeReceiving.Barcodes -> {
                setScreenState(ScreenState.Loaded(event.barcodes))
            }
            is UnitBarcodesViewModel.Event.BarcodeReceiving.Failed -> {
                // The state is left as it is, so the screen stays on Loading if no list had
                // arrived.
                notificationEvent(NotificationEvent.Failed(event.failure))
            }

            // Состояния удаления
            is UnitBarcodesViewModel.Event.BarcodeDeleting.InProcess -> {
                notificationEvent(NotificationEvent.BarcodeDeleteLoading(event.barcode))
            }
            is UnitBarcodesViewModel.Event.BarcodeDeleting.Deleted -> {
                // This only notifies, so the shown list keeps the barcode until a later Barcodes
                // event replaces it.
                notificationEvent(NotificationEvent.BarcodeDeleted(event.barcode))
            }
            is UnitBarcodesViewModel.Event.BarcodeDeleting.Failed -> {
                notificationEvent(NotificationEvent.Failed(event.failure))
            }
        }
    }
}
