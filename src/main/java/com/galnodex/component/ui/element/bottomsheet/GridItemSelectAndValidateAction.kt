/*
 * Handles a tap on a grid item. It marks the item's index as selected, passes the onSelect call
 * through singleEventHandler, then validates the item into dataState. The index is set
 * unconditionally, so tapping the already selected item keeps it selected. Validation runs outside
 * the handler's block, so it does not depend on whether singleEventHandler runs that block.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import com.galnodex.component.utils.SingleEventHandler
import com.galnodex.component.utils.Validator

internal class GridItemSelectAndValidateAction(
    private val selectedItemPositionState: MutableState<Int?>,
    private val index: Int,
    private val singleEventHandler: SingleEventHandler,
    private val validators: List<Validator<BottomSheetGridItem>>?,
    private val onSelect: ((Int,BottomSheetGridItem) -> Unit)?,
    private val gridItem: BottomSheetGridItem,
    private val dataState: MutableState<BottomSheetData>,
) : () -> Unit{
    override fun invoke() {
        selectedItemPositionState.value = index
        singleEventHandler.processEvent {
            onSelect?.invoke(index, gridItem)
        }
        // Each validator overwrites dataState until the first WARNING or ERROR, which stops the loop.
        validators?.forEach { validator ->
            val result = validator.validate(gridItem)
            dataState.value = when (result.state) {
                Validator.ValidateResultState.SUCCESS -> BottomSheetData(BottomSheetDataState.SUCCESS)
                Validator.ValidateResultState.WARNING -> BottomSheetData(BottomSheetDataState.WARNING, result.error)
                Validator.ValidateResultState.ERROR -> BottomSheetData(BottomSheetDataState.ERROR, result.error)
            }
            // With a null validator list, dataState keeps its earlier value.
            if (result.state != Validator.ValidateResultState.SUCCESS) return
        }
    }
}
