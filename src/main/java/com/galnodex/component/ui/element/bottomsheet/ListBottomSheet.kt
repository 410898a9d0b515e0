package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator

/**
 * Создаёт нижний bottom-sheet со списком значений.
 *
 * Формирует список кнопок и передаёт их в `BottomContentSheet`.
 *
 * @param dataState Состояние загрузки/ошибки для запрета подтверждения при ошибке.
 * @param scrollState Состояние скролла списка.
 * @param selectedValueState Внешнее состояние выбранного индекса (при необходимости синхронизации извне).
 * @param title Заголовок окна.
 * @param values Список значений, отображаемых в списке.
 * @param textItem Функция для получения текста из значения и/или индекса.
 * @param buttonsOrientation Ориентация кнопок.
 * @param commitButton Параметры кнопки подтверждения; null скрывает кнопку.
 * @param dismissButton Параметры кнопки закрытия/отмены; null скрывает кнопку.
 * @param neutralButton Параметры дополнительной кнопки; null скрывает кнопку.
 * @param onCommit Колбэк подтверждения (индекс и значение).
 * @param onDismiss Колбэк закрытия/отмены.
 * @param onNeutral Колбэк нейтральной кнопки.
 * @param needListenKeys Признак прослушивания клавиатурных событий.
 * @param keyConfig Конфигурация клавиш управления bottom-sheet.
 * @param content Дополнительный контент.
 */
@Composable
fun <T> ListBottomSheet(
    dataState: MutableState<BottomSheetData> = rememberBottomSheetData(BottomSheetDataState.SUCCESS),
    scrollState: LazyListState = rememberLazyListState(),
    selectedValueState: MutableState<Int?>? = null,
    title: String,
    values: List<T>,
    textItem: (Int, T) -> String,
    onSelect: ((Int, T) -> Unit)? = null,
    question: String? = null,
    validators: List<Validator<T>>? = null,
    buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    onCommit: ((ListBottomSheetResult<T>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(
        needListenKeys,
        LocalKeyCodes.current
    ),
    content: @Composable (() -> Unit)? = null
) {
    val localSelectedValueState = remember { mutableStateOf<Int?>(null) }
    val selectedValueState = selectedValueState ?: localSelectedValueState

    // Maps the selected index to its value; a null or out-of-range index gives a null value
    // (getOrNull), and nothing runs when onCommit is null.
    val onCommitWrapper = remember<(Int?) -> Unit>(onCommit, values) {
        { index ->
            onCommit?.let {
                val value = if (index != null) values.getOrNull(index) else null
                onCommit.invoke(ListBottomSheetResult(index, value))
            }
        }
    }

    val buttons = remember(
        onCommitWrapper,
        selectedValueState,
        buttonsOrientation,
        onCommit,
        onDismiss,
        onNeutral,
        commitButton,
        dismissButton,
        neutralButton
    ) {
        BottomSheetButtons(
            list = buildList {
                // The selection is read when the button is pressed, not when the list is built, so
                // the latest selection is committed. Buttons are added in the order commit,
                // neutral, dismiss.
                if (commitButton != null) add(BottomSheetButton(commitButton) { onCommitWrapper(selectedValueState?.value) })
                if (neutralButton != null) add(BottomSheetButton(neutralButton) { onNeutral?.invoke() })
                if (dismissButton != null) add(BottomSheetButton(dismissButton) { onDismiss?.invoke() })
            },
            orientation = buttonsOrientation
        )
    }

    // Only the ERROR state disables the positive button; any other state, including loading, turns
    // it back on.
    LaunchedEffect(dataState.value.state) {
        buttons.positiveEnabled = !(dataState.value.state == BottomSheetDataState.ERROR)
    }

    // Key confirmation goes through the same wrapper as the commit button, so both deliver the
    // same result.
    val onConfirm = remember<() -> Unit>(onCommitWrapper, selectedValueState) {
        { onCommitWrapper(selectedValueState?.value) }
    }

    // Shadows the parameter with a non-null lambda, so key handling always gets a callable that
    // does nothing when no callback was passed.
    val onDismiss = remember<() -> Unit>(onDismiss) {
        { onDismiss?.invoke() }
    }

    val onNeutral = remember<() -> Unit>(onNeutral) {
        { onNeutral?.invoke() }
    }

    ListenKeyNavigation(
        config = keyConfig,
        buttons = buttons,
        onCommit = onConfirm,
        onDismiss = onDismiss,
        onNeutral = onNeutral
    )

    ListBottomSheetContent(
        scrollState = scrollState,
        dataState = dataState,
        selectedItemPositionState = selectedValueState,
        title = title,
        values = values,
        validators = validators,
        onSelect = onSelect,
        textItem = textItem,
        content = content,
        bottomContent = { BottomContentSheet(question, buttons.list, buttons.orientation) }
    )
}
