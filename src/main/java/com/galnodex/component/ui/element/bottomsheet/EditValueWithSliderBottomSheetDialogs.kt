package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState

/*
 * Функции для отображения диалоговых окон реализованных на основе [AppBottomSheetContents].
 *
 * Общие параметры для всех диалоговых окон:
 *
 * @param question Необязательный вопрос для пользователя, который отображается под заголовком
 * @param validators Группа обработчиков валидации введенного пользователем значения. При установке
 * кнопка [commitButton] будет отключаться если хотя бы одна из групп [validators] возвращает false.
 * @param buttonsOrientation Переключение ориентации кнопок bottom dialog [GROUP, COLUMN]. По умолчанию AUTO.
 * @param commitButton Данные кнопки диалога, которая подтверждает действие. При значении null кнопка не отображается.
 * @param dismissButton Данные кнопки диалога, которая закрывает диалог. При значении null кнопка не отображается.
 * @param neutralButton Данные доп кнопки диалога, действие которой определить пользователь. При значении null кнопка не отображается.
 * @param onCommit Обработчик подтверждения действия пользователем
 * @param onDismiss Обработчик закрытия диалога (отмены)
 * @param onNeutral Обработчик нейтрального действия (нейтральная кнопка)
 * @param needListenKeys Флаг включения отслеживания нажатий клавишь для навигации по кнопкам Bottom sheet.
 * @param keyConfig Конфиг кодов клавишей для обработки нажатий на них.
 * Если требуется индивидуальное значение клавишь, то нужно передать их вместо передачи стандартных из [LocalKeyCodes].
 *
 *
 * @see AppBottomSheetContents
 */

/**
 * Диалоговое окно редактирования значения пользователем при помощи слайдера песочных часов реализованное на основе [AppBottomSheetContents].
 *
 * @param dataState Состояние диалогового окна, позволяющее управлять состоянием кнопки подтверждения и отображением ошибки.
 * @param valueState Состояние значения.
 * @param minValue Минимальное значение для слайдера
 * @param maxValue Максимальное значение для слайдера
 * @param step Шаг изменения значения слайдером
 *
 * @see EditValueBottomSheetResult
 * @see AppBottomSheetContents.EditValueWithSliderBottomSheet
 */
@androidx.compose.runtime.Composable
fun EditValueWithSliderBottomSheet(
    dataState: MutableState<BottomSheetData> = rememberBottomSheetData(BottomSheetDataState.SUCCESS),
    isShowKeyboard: Boolean,
    valueState: MutableState<Float>,
    title: String,
    step: Float =1f,
    minValue: Float,
    maxValue: Float,
    question: String? = null,
    validators: List<Validator<Float>>? = null,
    buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    onCommit: ((EditValueBottomSheetResult<Float>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(needListenKeys, keyCodes = LocalKeyCodes.current),
) {
    // Wraps the raw slider value in EditValueBottomSheetResult. Keyed on onCommit so the same
    // lambda is reused until the handler changes.
    val onCommitAction: (Float) -> Unit = remember(onCommit) {
        { value: Float -> onCommit?.invoke(EditValueBottomSheetResult(value)) }
    }
    val latestValueState = rememberUpdatedState(valueState)
    val buttons = remember(onDismiss, onCommit, onNeutral, commitButton, dismissButton, neutralButton) {
        buildList {
            // valueState is read when the button is clicked, not when the list is built, so the
            // remembered button still commits the latest slider value.
            commitButton?.let { add(BottomSheetButton(data = it, onClick = { onCommitAction(latestValueState.value.value) })) }
            neutralButton?.let { add(BottomSheetButton(data = it, onClick = { onNeutral?.invoke() })) }
            dismissButton?.let { add(BottomSheetButton(data = it, onClick = { onDismiss?.invoke() })) }
        }.let { list -> BottomSheetButtons(list, buttonsOrientation) }
    }

    // Подтверждение текущего значения слайдера
    val commitCurrentValue = remember(onCommitAction, valueState) {
        { onCommitAction(valueState.value) }
    }
    // Remembered so key navigation gets the same lambda on each recomposition unless onDismiss
    // changes; a null handler makes the action a no-op.
    val onDismissAction = remember(onDismiss) {
        { onDismiss?.invoke() }
    }
    val onNeutralAction = remember(onNeutral) {
        { onNeutral?.invoke() }
    }
    // Key-triggered commit goes through commitCurrentValue, so it also sends the value current at
    // the moment of the key press.
    ListenKeyNavigation(keyConfig, buttons, commitCurrentValue, onDismissAction, onNeutralAction)

    // Runs on first composition and again only when the state value changes. Any state other than
    // ERROR enables the commit button.
    LaunchedEffect(dataState.value.state) {
        buttons.setPositiveEnabled(dataState.value.state != BottomSheetDataState.ERROR)
    }

    // Passes the same onCommitAction the buttons use, so both paths deliver an identical result
    // type.
    EditValueWithSliderBottomSheet(
        title = title,
        isShowKeyboard = isShowKeyboard,
        state = valueState,
        dataState = dataState,
        minValue = minValue,
        maxValue = maxValue,
        step = step,
        onCommit = onCommitAction ,
        validators = validators,
        content = { BottomContentSheet(question, buttons.list, buttons.orientation) }
    )
}

@Composable
fun EditValueWithSliderBottomSheet(
    dataState: MutableState<BottomSheetData> = rememberBottomSheetData(BottomSheetDataState.SUCCESS),
    isShowKeyboard: Boolean,
    valueState: MutableState<Int>,
    title: String,
    step: Int = 1,
    minValue: Int,
    maxValue: Int,
    question: String? = null,
    validators: List<Validator<Int>>? = null,
    buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    onCommit: ((EditValueBottomSheetResult<Int>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(
        needListenKeys = needListenKeys,
        keyCodes = LocalKeyCodes.current
    ),
) {
    // Does nothing when onCommit is null; otherwise wraps the value in EditValueBottomSheetResult.
    val commit: (Int) -> Unit = remember(onCommit) { { value -> onCommit?.invoke(EditValueBottomSheetResult(value)) } }

    val latestValueState = rememberUpdatedState(valueState)
    val buttons = remember(onCommit, onDismiss, onNeutral, commitButton, dismissButton, neutralButton) {
        // Buttons keep the order commit, neutral, dismiss; any button whose data is null is left
        // out.
        BottomSheetButtons(
            list = listOfNotNull(
                commitButton?.let { BottomSheetButton(commitButton) { commit(latestValueState.value.value) } },
                neutralButton?.let { BottomSheetButton(neutralButton) { onNeutral?.invoke() } },
                dismissButton?.let { BottomSheetButton(dismissButton) { onDismiss?.invoke() } },
            ),
            orientation = buttonsOrientation
        )
    }

    val onCommitClick = remember(commit, valueState) { { commit(valueState.value) } }
    val onDismissClick = remember(onDismiss) { { onDismiss?.invoke() } }
    val onNeutralClick = remember(onNeutral) { { onNeutral?.invoke() } }

    // Key presses go to the same commit, dismiss and neutral actions as the buttons, with commit
    // also reading the current value.
    ListenKeyNavigation(keyConfig, buttons, onCommitClick, onDismissClick, onNeutralClick)

    // Re-runs on every data state change, so the positive button is disabled while the state is
    // ERROR and enabled again once it leaves ERROR.
    LaunchedEffect(dataState.value.state) {
        buttons.positiveEnabled = dataState.value.state != BottomSheetDataState.ERROR
    }

    EditValueWithSliderBottomSheet(
        title = title,
        isShowKeyboard = isShowKeyboard,
        state = valueState,
        dataState = dataState,
        minValue = minValue,
        maxValue = maxValue,
        step = step,
        onCommit = commit,
        validators = validators,
        bottomContent = { BottomContentSheet(question, buttons.list, buttons.orientation) }
    )
}
