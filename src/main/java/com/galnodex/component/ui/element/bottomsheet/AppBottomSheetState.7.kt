package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator

/**
 * Holds no state of its own; it only scopes the Content variants, which are written as
 * AppBottomSheetState.Content.SelectFromList and so on.
 */
class AppBottomSheetState {

    // Content variants of a bottom sheet that select an item from a flow list, a grid list or a plain list.
    abstract class Content(open val isCancelable: Boolean) {
        /**
         * The only variant with search, an empty-selection flag, a caller-supplied scroll state
         * and a switch for item clicks. Commit yields FlowListBottomSheetResult, not
         * ListBottomSheetResult, and the orientation argument is named buttonsOrientation here but
         * buttonOrientation in the other two, so named calls cannot be copied between them.
         */
        class SelectFromFlowList<T>(
            val dataState: MutableState<BottomSheetData>,
            val selectedValueState: MutableState<Int?>? = null,
            val isItemsClickable: Boolean = true,
            val isHasSearch: Boolean = true,
            val title: String,
            val values: List<T>,
            val canBeEmpty: Boolean = false,
            val scrollState: ScrollState? = null,
            val onSelect: ((Int, T) -> Unit)? = null,
            val question: String? = null,
            val validators: List<Validator<T>>? = null,
            val textItem: (Int, T) -> String,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((FlowListBottomSheetResult<T>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val topContent: (@Composable () -> Unit)? = null,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            val buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
            override val isCancelable: Boolean = true
        ) : Content(isCancelable = isCancelable)

        /**
         * Unlike the other variants, selectedValueState is required, and items are fixed to
         * BottomSheetGridItem with no textItem. Each cell's look comes from onDrawItem, called
         * with the item's index. This is also the only variant with bottomContent.
         */
        class SelectFromGridList(
            val dataState: MutableState<BottomSheetData>,
            val selectedValueState: MutableState<Int?>,
            val title: String,
            val icon: (@Composable () -> Unit)? = null,
            val columnCount: Int,
            val values: List<BottomSheetGridItem>,
            val onSelect: ((Int, BottomSheetGridItem) -> Unit)? = null,
            val onDrawItem: (@Composable (Int, BottomSheetGridItem) -> BottomSheetGridItemDetails)? = null,
            val question: String? = null,
            val validators: List<Validator<BottomSheetGridItem>>? = null,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((ListBottomSheetResult<BottomSheetGridItem>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            val buttonOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
            val topContent: (@Composable () -> Unit)? = null,
            val bottomContent: (@Composable () -> Unit)? = null,
            override val isCancelable: Boolean = true
        ) : Content(isCancelable = isCancelable)

        /**
         * The plainest variant: no search, scroll state or top content. The caller shares
         * selectedValueState as a MutableState, so it sees the sheet's writes to it.
         */
        class SelectFromList<T>(
            val dataState: MutableState<BottomSheetData>,
            val selectedValueState: MutableState<Int?>? = null,
            val title: String,
            val values: List<T>,
            val onSelect: ((Int, T) -> Unit)? = null,
            val question: String? = null,
            val validators: List<Validator<T>>? = null,
            val textItem: (Int, T) -> String,
            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,
            val onCommit: ((ListBottomSheetResult<T>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            val buttonOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
            override val isCancelable: Boolean = true
        ) : Content(isCancelable = isCancelable)
    }
}
