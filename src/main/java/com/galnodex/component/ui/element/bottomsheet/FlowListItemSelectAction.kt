package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import com.galnodex.component.utils.Validator

internal class FlowListItemSelectAction(
    private val canBeEmpty: Boolean,
    private val selectedItemPositionState: MutableState<Int?>?,
    private val index: Int,
    private val onSelect: ((Int,Any?) -> Unit)?,
    private val values: List<Any>,
    private val validators: List<Validator<Any>>?,
    private val dataState: MutableState<BottomSheetData>,
) : () -> Unit{
    override fun invoke() {
        // A deselect reports position -1 with the tapped value and skips the validators, as the
        // flow list does.
        run {
            // Selecting the already selected item clears the selection when empty is allowed
            if (canBeEmpty && selectedItemPositionState?.value == index) {
                selectedItemPositionState?.value = null
                dataState.value = BottomSheetData(BottomSheetDataState.SUCCESS)
                onSelect?.invoke(-1, values[index])
                return
            }
            selectedItemPositionState?.value = index
        }
        // index must lie within values.
        onSelect?.invoke(index,values[index])
        // Each validator overwrites dataState until the first WARNING or ERROR, which stops the
        // loop. With no validators, dataState stays unchanged.
        validators?.forEach { validator ->
            val result = validator.validate(values[index])
            dataState.value = when (result.state) {
                Validator.ValidateResultState.SUCCESS -> BottomSheetData(BottomSheetDataState.SUCCESS)
                Validator.ValidateResultState.WARNING -> BottomSheetData(BottomSheetDataState.WARNING, result.error)
                Validator.ValidateResultState.ERROR -> BottomSheetData(BottomSheetDataState.ERROR, result.error)
            }
            if (result.state != Validator.ValidateResultState.SUCCESS) return
        }
    }
}
