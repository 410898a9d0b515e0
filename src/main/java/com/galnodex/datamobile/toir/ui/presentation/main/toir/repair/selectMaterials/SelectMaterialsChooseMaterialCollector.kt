/*
 * Collects the choose-material navigation result and feeds each non-null result into the
 * saved-state helper. It supplies a SelectMaterialHandler, so a chosen material reaches the action
 * handler as a SelectMaterial action.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import androidx.lifecycle.SavedStateHandle

import com.galnodex.datamobile.toir.navigation.NavigatorResult
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler.SelectMaterialsActionHandler

import kotlinx.coroutines.flow.FlowCollector

internal class SelectMaterialsChooseMaterialCollector(
    private val savedState: SavedStateHandle,
    private val actionHandler: SelectMaterialsActionHandler
) : FlowCollector<NavigatorResult.ChooseMaterial?> {
    override suspend fun emit(value: NavigatorResult.ChooseMaterial?) {
        // A null value means no result has arrived, so nothing is handled.
        if (value != null) {
            savedState.handleChooseMaterialResultState(value, SelectMaterialHandler(actionHandler))
        }
    }
}
