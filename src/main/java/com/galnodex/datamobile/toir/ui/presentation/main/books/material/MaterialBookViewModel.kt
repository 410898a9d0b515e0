/*
 * Declares the contract for the material book view model. It exposes the screen state and a paged
 * stream of materials, and it takes search text changes and scanned barcodes as input. It emits
 * Event values through AppViewModel. Events fall into two groups: search progress or failure, and
 * a search result that is one material, a list of materials, or no match for a barcode.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.material

import androidx.paging.PagingData
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent
import kotlinx.coroutines.flow.Flow

abstract class MaterialBookViewModel : AppViewModel<MaterialBookViewModel.Event>() {
    abstract val screenState: MaterialBookScreenState
    abstract val materialPagerFlow: Flow<PagingData<Material>>
    /**
     * Null is accepted here, as in SearchTextChange.
     */
    abstract fun onSearchTextChanged(searchText: String?)
    abstract fun onBarcodeScanned(barcodeData: BarcodeData)


    sealed class Event : VMEvent {
        sealed class SearchMaterial() : Event() {
            data object InProcess : SearchMaterial()
            data object Finished : SearchMaterial()

            data class Failed(val failure: Failure) : SearchMaterial()
        }

        // These outcomes are separate from the SearchMaterial events, which report only progress
        // and failure.
        sealed class SearchMaterialResult() : Event() {
            data class FoundItem(val material: Material) : SearchMaterialResult()
            data class FoundList(val materials: List<Material>) : SearchMaterialResult()
            data class NothingFoundByBarcode(val barcodeValue: String) : SearchMaterialResult()
        }
    }
}
