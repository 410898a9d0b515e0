/*
 * Declares the closed set of actions the select-materials screen can emit, each one a
 * ScreenAction. Object cases carry no data, while data class cases carry the materials, barcode,
 * quantity detail or failure that the action needs.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.ui.base.ScreenAction

/**
 * Being sealed, a when expression over these actions can cover every case without an else branch.
 */
sealed class SelectMaterialsScreenAction : ScreenAction {
    data object Init : SelectMaterialsScreenAction()
    data object NavigateUp : SelectMaterialsScreenAction()

    data object NavigateToSelectMaterial : SelectMaterialsScreenAction()

    data class ShowSelectMaterialFromList(
        val materials: List<Material>,
    ) : SelectMaterialsScreenAction()

    data class SelectMaterial(
        val material: Material,
    ) : SelectMaterialsScreenAction()

    data object ShowInputBarcode: SelectMaterialsScreenAction()

    /**
     * Holds the barcode as a plain string, unlike HandleScanBarcode, which carries a BarcodeData.
     */
    data class HandleInputBarcode(
        val barcodeValue: String,
    ) : SelectMaterialsScreenAction()

    data class HandleScanBarcode(
        val barcode: BarcodeData,
    ) : SelectMaterialsScreenAction()

    data object TakeAllMaterials : SelectMaterialsScreenAction()

    data object DeleteSelectedMaterials : SelectMaterialsScreenAction()

    data object ProceedSelectedMaterials : SelectMaterialsScreenAction()

    /**
     * Float allows fractional quantities, and nothing here checks the range or sign of qty.
     */
    data class ChangeMaterialQty(
        val materialDetail: RepairMaterialDetail,
        val qty: Float,
    ) : SelectMaterialsScreenAction()

    data class ShowInputMaterialDetailQty(
        val materialDetail: RepairMaterialDetail,
    ) : SelectMaterialsScreenAction()

    data class RequestShowBlockedFailure(
        val failure: Failure
    ) : SelectMaterialsScreenAction()
}
