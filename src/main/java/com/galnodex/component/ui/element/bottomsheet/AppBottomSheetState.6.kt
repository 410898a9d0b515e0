package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.galnodex.component.domain.FailureNotification
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator

// Content variants of the bottom sheet: each one carries its own data,
// its callbacks and whether the sheet can be cancelled.
open class AppBottomSheetState {

    /**
     * Each variant overrides isCancelable and passes the same value to this constructor, so both
     * always agree.
     */
    sealed class Content(open val isCancelable: Boolean) {

        /**
         * @param title Заголовок отображаемой ошибки
         * @param isCancelable Возможность свайпом закрыть окно
         * @param failureNotification Контент для отображения в виде уведомления
         * @param onCloseClicked Обработчик события клика на кнопку закрыть
         */
        data class FailureNotificationError(
            val title: String? = null,
            override val isCancelable: Boolean = true,
            val failureNotification: FailureNotification,
            val onCloseClicked: (() -> Unit)?
        ) : Content(isCancelable)

        /**
         * This variant carries only text: it has no callbacks or buttons.
         */
        data class Hint(
            val title: String,
            val hint: String,
            override val isCancelable: Boolean = true,
        ) : Content(isCancelable)

        /**
         * Unlike the chip grid, dataState has no default and must always be supplied. The
         * selection is kept as a list of Int values, so several items can be selected at once.
         * Lambda properties take part in data-class equality, so copies built with new lambdas
         * compare as unequal.
         */
        data class MultiSelectFromFlowList<T>(
            val dataState: MutableState<BottomSheetData>,
            val selectedValueState: SnapshotStateList<Int>?,
            val isHasSearch: Boolean = true,

            val title: String,
            val values: List<T>,
            val onSelect: ((Int, T) -> Unit)? = null,
            val question: String? = null,
            val validators: List<Validator<T>>? = null,
            val textItem: (Int, T) -> String,

            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,

            val onCommit: ((MultiFlowListBottomSheetResult<T>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,

            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            val buttonOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
            val topContent: (@Composable () -> Unit)? = null,
            override val isCancelable: Boolean = true,
        ) : Content(isCancelable)

        /**
         * The default dataState is a new state in SUCCESS, created for each instance that does not
         * pass one. copy() keeps the same state object, so a copied sheet shares the original's
         * loading state. Only one value can be selected: selectedValueState holds a single
         * nullable Int.
         */
        data class SelectFromChipGridList<T>(
            val dataState: MutableState<BottomSheetData> = mutableStateOf(BottomSheetData(state = BottomSheetDataState.SUCCESS)),
            val selectedValueState: MutableState<Int?>? = null,
            val isItemsClickable: Boolean = true,

            val title: String,
            val columnCount: Int,
            val values: List<T>,
            val canBeEmpty: Boolean = false,
            val textItem: (Int, T) -> String,
            val onSelect: ((Int, T) -> Unit)? = null,
            val question: String? = null,
            val validators: List<Validator<T>>? = null,

            val commitButton: BottomSheetButtonData? = null,
            val dismissButton: BottomSheetButtonData? = null,
            val neutralButton: BottomSheetButtonData? = null,

            val onCommit: ((ListBottomSheetResult<T>) -> Unit)? = null,
            val onDismiss: (() -> Unit)? = null,
            val onNeutral: (() -> Unit)? = null,

            val topContent: (@Composable () -> Unit)? = null,
            val bottomContent: (@Composable () -> Unit)? = null,

            override val isCancelable: Boolean = true,
            val needListenKeys: Boolean = true,
            val keyConfig: BottomSheetKeyConfig? = null,
            val buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
        ) : Content(isCancelable)
    }
}
