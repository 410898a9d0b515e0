/*
 * Defines every action the material book screen can send: a search text change, a request to show
 * a pick list of materials, a chosen material, or a scanned barcode.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.material

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.ui.base.ScreenAction

sealed class MaterialBookScreenAction : ScreenAction {
    /**
     * The search text may be null as well as empty.
     */
    data class SearchTextChange(val searchText: String?) : MaterialBookScreenAction()
    data class ShowSelectMaterialFromList(val materials: List<Material>) :
        MaterialBookScreenAction()

    data class MaterialSelected(val material: Material) : MaterialBookScreenAction()

    data class HandleScanBarcode(val barcode: BarcodeData) :
        MaterialBookScreenAction()
}
