/*
 * Handles a pick from a bottom sheet that lists units and nodes as Parcelable, closing the sheet
 * and passing the pick to the view model as a book element.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import android.os.Parcelable
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.FlowListBottomSheetResult
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.Unit as ToirUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Hides the bottom sheet, then wraps the selected unit or node into a book element and applies it.
class OneTypeSelectionResultHandler(
    private val coroutineScope: CoroutineScope,
    private val appBottomSheetState: AppBottomSheetState,
    private val viewModel: SearchRfidViewModel,
) : (FlowListBottomSheetResult<Parcelable>) -> Unit {
    override fun invoke(result: FlowListBottomSheetResult<Parcelable>) {
        // invoke returns at once; the sheet is hidden first and the element is applied afterwards
        // in the same coroutine.
        coroutineScope.launch {
            appBottomSheetState.hide()
            // Null data applies nothing; an item that is neither a unit nor a node is dropped
            // because the when has no else branch.
            result.data?.let { item ->
                when (item) {
                    is ToirUnit -> {
                        viewModel.applySelectedElement(BookElement.UnitBook.Element(item))
                    }

                    is Node -> {
                        viewModel.applySelectedElement(BookElement.NodeBook.Element(item))
                    }
                }
            }
        }
    }
}
