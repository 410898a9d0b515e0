/*
 * Shows bottom sheets for material-book events, and the only event handled is a single-choice list
 * of materials. When the user commits, the sheet is hidden and the picked material is fed back
 * into the given MaterialBookActionHandler as MaterialSelected, which navigates up with it. The
 * commit work is launched in the supplied coroutine scope, so if that scope is cancelled first,
 * the selection is never delivered.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.material.handler

import androidx.compose.runtime.mutableStateOf

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.FlowListBottomSheetResult
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.MaterialBookScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.MaterialBookScreenEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MaterialBookScreenBottomSheetHandler(
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope,
) {

    /**
     * Suspends for as long as bottomSheetState.show does. actionHandler is the object that will
     * receive the user's selection.
     */
    suspend fun handle(
        event: MaterialBookScreenEvent.BottomSheet,
        actionHandler: MaterialBookActionHandler,
    ) {
        when (event) {
            is MaterialBookScreenEvent.BottomSheet.ShowSelectMaterialFromList -> {
                showSelectMaterialFromList(
                    actionHandler = actionHandler,
                    event.materials
                )
            }
        }
    }

    private suspend fun showSelectMaterialFromList(
        actionHandler: MaterialBookActionHandler,
        materials: List<Material>,
    ) {
        // Each material is listed by its name. The title and button texts are read from resources
        // when the sheet is built, not when it is committed.
        bottomSheetState.show(
            content = AppBottomSheetState.Content.SelectFromFlowList(
                mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                mutableStateOf<Int?>(0),
                title = resourcesProvider.getString(R.string.title_material_book_screen_select_material_dialog),
                values = materials,
                textItem = { _, it -> it.name },
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select),
                ),
                onCommit = { result: FlowListBottomSheetResult<Material> ->
                    coroutineScope.launch {
                        // The sheet is hidden before the selection is handled, so it is already
                        // closed when the handler navigates away from the screen.
                        bottomSheetState.hide()
                        // If the result carries no material, the sheet just closes and nothing is
                        // selected.
                        result.data?.let {
                            actionHandler.handle(MaterialBookScreenAction.MaterialSelected(it))
                        }
                    }
                },
            )
        )
    }
}
