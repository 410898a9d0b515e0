/*
 * Defines the contract for the defect-log chooser: a paged flow of DefectLog items, the current
 * search text, and entry points for scanned barcodes and new search text. Results come back
 * through the Event type argument given to AppViewModel.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog

import androidx.paging.PagingData
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent
import kotlinx.coroutines.flow.Flow

/**
 * ViewModel for the Choose Defect Log screen.
 */
abstract class ChooseDefectLogViewModel : AppViewModel<ChooseDefectLogViewModel.Event>() {
    abstract val defectsPagerFlow: Flow<PagingData<DefectLog>>
    abstract val searchText: String?

    abstract fun onBarcodeScanned(barcodeData: BarcodeData)
    abstract fun onSearchText(searchText: String?)

    sealed class Event : VMEvent {
        sealed class ScanBarcode : Event() {
            object InProcess : ScanBarcode()
            /**
             * This is the only scan outcome that carries data, the matched defect log; among the
             * other events, only Failed carries a value, its failure.
             */
            data class DefectFound(
                val defect: DefectLog,
            ) : ScanBarcode()

            object DefectNotFound : ScanBarcode()
            object Finished : ScanBarcode()
        }

        data class Failed(val failure: Failure) : Event()
    }
}
