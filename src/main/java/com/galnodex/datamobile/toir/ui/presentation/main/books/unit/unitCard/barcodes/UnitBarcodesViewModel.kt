/*
 * Defines the view model side of the barcode screen. Callers trigger loadData and deleteBarcode,
 * and results come back as Event objects grouped by operation.
 * UnitBarcodesScreenStateImpl.handleEvent maps these events onto screen state or notifications.
 * Delivery of the events is left to AppViewModel and the concrete subclass.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

/**
 * Вьюмодель экрана списка штрихкодов ЕО.
 */
abstract class UnitBarcodesViewModel : AppViewModel<UnitBarcodesViewModel.Event>() {

    /** Запрос списка штрихкодов ЕО. */
    abstract fun loadData()

    /** Удаление штрихкода ЕО. */
    abstract fun deleteBarcode(barcode: UnitBarcode)

    sealed class Event : VMEvent {
        sealed class BarcodeReceiving : Event() {
            data object InProcess : BarcodeReceiving()
            data class Barcodes(val barcodes: List<UnitBarcode>) : BarcodeReceiving()
            data class Failed(val failure: Failure) : BarcodeReceiving()
        }

        sealed class BarcodeDeleting : Event() {
            data class InProcess(val barcode: UnitBarcode) : BarcodeDeleting()
            data class Deleted(val barcode: UnitBarcode) : BarcodeDeleting()
            /**
             * Unlike InProcess and Deleted, Failed carries no barcode, so its notification cannot
             * name which deletion failed.
             */
            data class Failed(val failure: Failure) : BarcodeDeleting()
        }
    }
}
