/*
 * Wraps a bottom-sheet event as a suspending action that a coroutine launcher can run. When
 * invoked, it delegates the event to the bottom-sheet handler and passes the action handler along
 * with it.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler.SelectMaterialsActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler.SelectMaterialsScreenBottomSheetHandler

import kotlinx.coroutines.CoroutineScope

internal class SelectMaterialsBottomSheetAction(
    private val bottomSheetEventHandler: SelectMaterialsScreenBottomSheetHandler,
    private val event: SelectMaterialsScreenEvent.BottomSheet,
    private val actionHandler: SelectMaterialsActionHandler
) : suspend (CoroutineScope) -> Unit {
    /**
     * The supplied scope is not used, so the work runs in whichever coroutine calls invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        bottomSheetEventHandler.handle(event, actionHandler)
    }
}
