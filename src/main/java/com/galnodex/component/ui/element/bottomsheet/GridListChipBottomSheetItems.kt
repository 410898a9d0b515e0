/*
 * Fills a bottom sheet's lazy grid with one checkable chip per item. A chip is shown as checked
 * when the shared selection state holds its position. A tap records that position, calls onSelect
 * and then runs the validators, writing each outcome into the shared data state. When no selection
 * state is given, the tap records nothing and no chip ever shows as checked.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.component.utils.Validator
import com.galnodex.component.utils.Validator.ValidateResultState

internal class GridListChipBottomSheetItems(
    private val values: List<BottomSheetGridItem>,
    private val selectedItemPositionState: MutableState<Int?>?,
    private val textItem: (Int, BottomSheetGridItem) -> String,
    private val isItemsClickable: Boolean,
    private val canBeEmpty: Boolean,
    private val onSelect: ((Int, BottomSheetGridItem) -> Unit)?,
    private val validators: List<Validator<BottomSheetGridItem>>?,
    private val dataState: MutableState<BottomSheetData>,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        scope.items(values.size) { position ->
            val item = values[position]
            // isItemsClickable is passed to the chip unchanged, so the tap handling below depends
            // on that flag.
            AppChip(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                text = textItem(position, item),
                style = LocalAppTheme.current.styles.chip.checkable(
                    isChecked = selectedItemPositionState?.value == position
                ),
                onClick = {
                    // Tapping the selected chip again clears the selection when that is allowed,
                    // and reports position -1 with the tapped item, skipping the validators, as
                    // the flow list does.
                    if (canBeEmpty && selectedItemPositionState?.value == position) {
                        // This branch needs a non-null selection state, because with a null state
                        // the comparison above is always false.
                        selectedItemPositionState?.value = null
                        dataState.value = BottomSheetData(state = BottomSheetDataState.SUCCESS)
                        onSelect?.invoke(-1, item)
                        return@AppChip
                    } else {
                        // onSelect runs before any validator, so it is called even when validation
                        // then fails.
                        selectedItemPositionState?.value = position
                    }
                    onSelect?.invoke(position, item)

                    validators?.forEach { validator ->
                        val result = validator.validate(item)
                        // Each validator replaces dataState with its own result. With a null or
                        // empty list, dataState keeps whatever it held before the tap.
                        dataState.value = when (result.state) {
                            ValidateResultState.SUCCESS -> BottomSheetData(
                                state = BottomSheetDataState.SUCCESS,
                            )
                            ValidateResultState.WARNING -> BottomSheetData(
                                state = BottomSheetDataState.WARNING,
                                errorMessage = result.error
                            )
                            ValidateResultState.ERROR -> BottomSheetData(
                                state = BottomSheetDataState.ERROR,
                                errorMessage = result.error
                            )
                        }
                        // The first result that is not SUCCESS stops the loop. For validators [A
                        // success, B warning, C], dataState ends as WARNING with B's error, and C
                        // never runs.
                        if (result.state != ValidateResultState.SUCCESS) return@AppChip
                    }
                },
                isClickable = isItemsClickable
            )
        }
    }
}
