/*
 * Declares the screen's state contract: a switch between loading and content, and the list of
 * repair material details, changed only through methods.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class SelectMaterialsScreenState : BaseScreenState() {
    abstract fun setContentStateLoading()
    abstract fun setContentStateUsual()

    /**
     * It is read-only here, and the two setters above change it.
     */
    abstract val contentState: ContentState
    abstract val repairMaterialList: List<RepairMaterialDetail>

    abstract fun updateMaterials(materials: List<RepairMaterialDetail>)

    enum class ContentState {
        Loading,
        Content
    }
}
