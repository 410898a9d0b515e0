package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import com.galnodex.component.bus.KeyCodes
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator

/**
 * Состояние данных BottomSheet
 */
enum class BottomSheetDataState {
    /** Нет, обычное состояние */
    NONE,

    /** Завершение операции успешно  */
    SUCCESS,
    /** Ошибка (вывод информации об ошибке), без режима ввода */
    ERROR,
    /** Данные ошибочны, возможность исправления с помощью валидаторов */
    DATA_INVALID
}

/**
 * Результат работы BottomSheet
 */
data class BottomSheetResult<T>(val value: T, val button: AppDialogButton)

/**
 * Значения ListBottomSheet
 */
data class ListBottomSheetResult<T>(val index: Int?, val value: T?)

/**
 * Данные BottomSheet
 */
data class BottomSheetData(
    val text: String? = null,
    val state: BottomSheetDataState = BottomSheetDataState.NONE,
    val errors: List<String> = listOf(),
    val commitButton: BottomSheetButtonData? = null,
    val dismissButton: BottomSheetButtonData? = null,
    val neutralButton: BottomSheetButtonData? = null,
)

/**
 * Конфигурация навигации по клавишам на bottom sheet
 */
data class BottomSheetKeyConfig(
    val enabled: Boolean = true,
    val acceptKey: Int,
    val switchButtonPrevKey: Int,
    val switchButtonNextKey: Int,
    val listItemSelectPrevKey: Int,
    val listItemSelectNextKey: Int,
    val listItemSelectPrevPageKey: Int,
    val listItemSelectNextPageKey: Int,
    val listItemSelectPrevRowKey: Int,
    val listItemSelectNextRowKey: Int,
) {
    /**
     * The step keys both switch buttons and move between list items, so both actions share one key
     * pair.
     */
    companion object {
        /**
         * Получить конфигурацию клавиш клавиатурой на bottom sheet по умолчанию
         */
        fun default(enabled: Boolean, keyCodes: KeyCodes) = BottomSheetKeyConfig(
            enabled = enabled,
            acceptKey = keyCodes.key1,
            switchButtonPrevKey = keyCodes.stepDecrement,
            switchButtonNextKey = keyCodes.stepIncrement,
            listItemSelectPrevKey = keyCodes.stepDecrement,
            listItemSelectNextKey = keyCodes.stepIncrement,
            listItemSelectPrevPageKey = keyCodes.dpadDown,
            listItemSelectNextPageKey = keyCodes.dpadUp,
            listItemSelectPrevRowKey = keyCodes.dpadLeft,
            listItemSelectNextRowKey = keyCodes.dpadRight,
        )
    }
}

//region List/Grid
@Composable
private fun ListenKeyNavigation(
    config: BottomSheetKeyConfig,
    buttons: BottomSheetButtons,
    onAccept: () -> Unit,
    onDismiss: (() -> Unit)?,
    onNeutral: (() -> Unit)?,
) {
    // With keys disabled, nothing is listened to.
    if (!config.enabled) return
}

/**
 * BottomSheet диалог выбора значения из списка в виде сетки
 */
@Composable
fun GridListBottomSheet(
    dataState: MutableState<BottomSheetData> = rememberBottomSheetData(BottomSheetDataState.SUCCESS),
    scrollState: LazyGridState = rememberLazyGridState(),
    selectedValueState: MutableState<Int?>,
    title: String,
    icon: (@Composable () -> Unit)? = null,
    columnCount: Int,
    values: List<BottomSheetGridItem>,
    onSelect: ((Int, BottomSheetGridItem) -> Unit)? = null,
    onDrawItem: (@Composable (Int, BottomSheetGridItem) -> BottomSheetGridItemDetails)? = null,
    question: String? = null,
    validators: List<Validator<BottomSheetGridItem>>? = null,
    buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    onCommit: ((ListBottomSheetResult<BottomSheetGridItem>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(
        needListenKeys,
        LocalKeyCodes.current
    ),
    content: (@Composable () -> Unit)? = null,
    topContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null
) {
    // Recreated only when onCommit changes. The values list is captured at that point, so the
    // result maps the index against that list.
    val onCommitInternal = remember(onCommit) {
        { index: Int? ->
            val result = ListBottomSheetResult(
                index = index,
                value = if (index == null) null else values.getOrNull(index)
            )
            // With no onCommit, committing does nothing.
            onCommit?.invoke(result)
        }
    }

    val buttons = remember(
        onCommit, onDismiss, onNeutral,
        commitButton, dismissButton, neutralButton
    ) {
        // Buttons are kept in commit, neutral, dismiss order. Any button whose data is null is
        // left out of the list.
        BottomSheetButtons(
            list = listOfNotNull(
                commitButton?.let {
                    // The selection is read at click time rather than when the button is built, so
                    // the latest selection is committed.
                    BottomSheetButton(it) { onCommitInternal(selectedValueState.value) }
                },
                neutralButton?.let {
                    BottomSheetButton(it) { onNeutral?.invoke() }
                },
                dismissButton?.let {
                    BottomSheetButton(it) { onDismiss?.invoke() }
                }
            ),
            orientation = buttonsOrientation,
        )
    }

    // Runs again on every change of the data state. Only ERROR disables the positive button; NONE,
    // SUCCESS and DATA_INVALID leave it enabled.
    LaunchedEffect(dataState.value.state) {
        buttons.setPositiveEnabled(
            dataState.value.state != BottomSheetDataState.ERROR
        )
    }

    //KEY: Слушаем клавиатуру
    ListenKeyNavigation(
        keyConfig,
        buttons,
        { onCommitInternal(selectedValueState.value) },
        { onDismiss?.invoke() }
    ) { onNeutral?.invoke() }

    GridListBottomSheetContent(
        scrollState,
        dataState,
        selectedValueState,
        title,
        icon,
        columnCount,
        values,
        validators,
        onDrawItem,
        onSelect,
        content,
        topContent,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            bottomContent?.invoke()
            // Caller content goes above the question and buttons, aligned top-start.
            BottomContentSheet(question, buttons.list, buttons.orientation)
        }
    }
}
//endregion
