/*
 * Sets the contract between the barcode view model and the screen: a readable ScreenState, plus a
 * handler that turns each view model event into either a new ScreenState or a one-off
 * NotificationEvent passed to a caller-supplied suspend callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

/**
 * Состояние экрана списка штрихкодов ЕО. Сюда же попадают события вьюмодели.
 */
abstract class UnitBarcodesScreenState : BaseScreenState() {

    abstract val screenState: ScreenState

    abstract suspend fun handleEvent(
        event: UnitBarcodesViewModel.Event,
        notificationEvent: suspend (event: NotificationEvent) -> Unit,
    )

    sealed class ScreenState {
        // Loaded may hold an empty list, while Loading carries no data.
        data class Loaded(val barcodes: List<UnitBarcode>) : ScreenState()
        data object Loading : ScreenState()
    }

    /**
     * These go only through the callback and are never stored, so they never change screenState.
     */
    sealed class NotificationEvent {
        data class BarcodeDeleted(val barcode: UnitBarcode) : NotificationEvent()
        data class BarcodeDeleteLoading(val barcode: UnitBarcode) : NotificationEvent()
        data class Failed(val failure: Failure) : NotificationEvent()
    }
}
