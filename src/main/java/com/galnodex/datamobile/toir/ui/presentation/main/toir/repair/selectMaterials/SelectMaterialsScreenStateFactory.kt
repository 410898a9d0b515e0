/*
 * Builds a SelectMaterialsScreenState that starts in Loading with no materials by default. JvmName
 * sets the Java-facing class name to SelectMaterialsScreenStateKt.
 */
@file:JvmName("SelectMaterialsScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail

fun createSelectMaterialsScreenState(
    contentState: SelectMaterialsScreenState.ContentState = SelectMaterialsScreenState.ContentState.Loading,
    materials: List<RepairMaterialDetail> = emptyList(),
): SelectMaterialsScreenState {
    return SelectMaterialsScreenStateImpl(contentState, materials)
}
