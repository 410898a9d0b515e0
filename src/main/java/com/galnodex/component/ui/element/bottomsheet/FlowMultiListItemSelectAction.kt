/*
 * Handles a tap on one item of a multi-select list. It toggles the item's position in the shared
 * selection list, reports the tap to onSelect, then validates the tapped item into dataState.
 * onSelect gets the same index and item whether the tap added or removed it, so the arguments
 * alone do not tell which happened.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.galnodex.component.utils.Validator

internal class FlowMultiListItemSelectAction(
    private val selectedItemPositionState: SnapshotStateList<Int>?,
    private val onSelect: ((Int,Any?) -> Unit)?,
    private val index: Int,
    private val item: Any,
    private val validators: List<Validator<Any>>?,
    private val dataState: MutableState<BottomSheetData>,
) : () -> Unit{
    override fun invoke() {
        // Toggle the position in the selection
        selectedItemPositionState?.let {
            if (it.find { i -> i == index } != null) {
                // The list holds Int, so remove(index) removes the element equal to index, not the
                // element at that position.
                it.remove(index)
            } else {
                it.add(index)
            }
        }
        // Also runs when the selection list is null, so taps are still reported without shared
        // selection.
        onSelect?.invoke(index,item)
        // Runs on unselect too. The first WARNING or ERROR stops the loop and stays in dataState.
        validators?.forEach { validator ->
            val result = validator.validate(item)
            dataState.value = when (result.state) {
                Validator.ValidateResultState.SUCCESS -> BottomSheetData(BottomSheetDataState.SUCCESS)
                Validator.ValidateResultState.WARNING -> BottomSheetData(BottomSheetDataState.WARNING, result.error)
                Validator.ValidateResultState.ERROR -> BottomSheetData(BottomSheetDataState.ERROR, result.error)
            }
            if (result.state != Validator.ValidateResultState.SUCCESS) return
        }
    }
}
