/*
 * Adapts the screen's action handler to a plain (Material) -> Unit callback: each call wraps the
 * material in a SelectMaterial screen action and hands it to the handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler.SelectMaterialsActionHandler

internal class SelectMaterialHandler(
    private val actionHandler: SelectMaterialsActionHandler
) : (Material) -> Unit {
    override fun invoke(material: Material) {
        actionHandler.handle(SelectMaterialsScreenAction.SelectMaterial(material))
    }
}
