/*
 * Loads one unit's barcodes and deletes single barcodes, reporting each stage to the screen as
 * events. Each action starts on the main dispatcher and sends an InProcess event. It then runs its
 * use case inside withIo and sends a Failed or success event, depending on whether a Left or a
 * Right came back. A successful delete calls loadData, so a Deleted event is followed by a fresh
 * InProcess and list cycle.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode
import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteUnitBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitBarcodesUseCase

/**
 * unitId is fixed at construction, so every loadData call asks for the same unit's barcodes.
 */
class UnitBarcodesViewModelImpl(
    private val unitId: String,
    private val getUnitBarcodesUseCase: GetUnitBarcodesUseCase,
    private val deleteUnitBarcodeUseCase: DeleteUnitBarcodeUseCase,
) : UnitBarcodesViewModel() {

    override fun loadData() {
        launchOnMain {
            sendEvent(UnitBarcodesViewModel.Event.BarcodeReceiving.InProcess)
            val result = withIo { getUnitBarcodesUseCase.run(GetUnitBarcodesUseCase.Params(unitId)) }
            if (result is Either.Left) {
                sendEvent(UnitBarcodesViewModel.Event.BarcodeReceiving.Failed(result.a))
            }
            if (result is Either.Right) {
                sendEvent(UnitBarcodesViewModel.Event.BarcodeReceiving.Barcodes(result.b))
            }
        }
    }

    override fun deleteBarcode(barcode: UnitBarcode) {
        launchOnMain {
            // InProcess and Deleted carry the barcode itself, while Failed carries only the Left
            // value.
            sendEvent(UnitBarcodesViewModel.Event.BarcodeDeleting.InProcess(barcode))
            val result = withIo { deleteUnitBarcodeUseCase.run(DeleteUnitBarcodeUseCase.Params(barcode)) }
            if (result is Either.Left) {
                sendEvent(UnitBarcodesViewModel.Event.BarcodeDeleting.Failed(result.a))
            }
            if (result is Either.Right) {
                sendEvent(UnitBarcodesViewModel.Event.BarcodeDeleting.Deleted(barcode))
                // Refresh the list after a successful deletion
                loadData()
            }
        }
    }
}
