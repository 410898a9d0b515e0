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
        // return@run leaves only this block, so the callback and validators below still fire after
        // a deselect.
        run {
            // Selecting the already selected item clears the selection when empty is allowed
            if (canBeEmpty && selectedItemPositionState?.value == index) {
                selectedItemPositionState?.value = null
                return@run
            }
            selectedItemPositionState?.value = index
        }
        // index must lie within values.
        onSelect?.invoke(index,values[index])
        // Each validator overwrites dataState, so the last result wins. With no validators,
        // dataState stays unchanged.
        validators?.forEach { validator ->
            val result = validator.validate(values[index])
            dataState.value = when (result.state) {
                Validator.ValidateResultState.SUCCESS -> BottomSheetData(BottomSheetDataState.SUCCESS)
                Validator.ValidateResultState.WARNING -> BottomSheetData(BottomSheetDataState.WARNING, result.error)
                Validator.ValidateResultState.ERROR -> BottomSheetData(BottomSheetDataState.ERROR, result.error)
            }
        }
    }
}
