package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler.SelectMaterialsActionHandler

/**
 * Binds one material detail to a row's click, which asks for the quantity of that detail.
 */
internal class SelectMaterialsContentAction(
    private val actionHandler: SelectMaterialsActionHandler,
    private val detail: RepairMaterialDetail
) : () -> Unit {
    override fun invoke() {
        actionHandler.handle(SelectMaterialsScreenAction.ShowInputMaterialDetailQty(detail))
    }
}
