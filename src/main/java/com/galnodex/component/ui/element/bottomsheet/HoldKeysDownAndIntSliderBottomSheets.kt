/*
 * Defines two bottom-sheet composables: one shows a sheet whose default content is the
 * hold-keys-down view, and one edits an integer within a range. The integer editor keeps the value
 * in remembered state and forwards everything to another EditValueWithSliderBottomSheet overload.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator

/**
 * Both names refer to the same type, so errors pass between them without conversion.
 */
typealias EditValueBottomSheetError = BottomSheetError

typealias EditValueBottomSheetErrorList = BottomSheetErrorList

@Composable
fun HoldKeysDownBottomSheet(dataState: MutableState<BottomSheetData>, onDismiss: () -> Unit) {
    // onDismiss reaches only the default content.
    BottomSheetShow(dataState, default = { HoldKeysDownContent(onDismiss) })
}

@Composable
fun EditValueWithSliderBottomSheet(
    title: String,
    editValueConfigContent: (@Composable () -> Unit)? = null,
    question: StringValue? = null,
    dataState: MutableState<BottomSheetData> = rememberBottomSheetData(),
    value: Int,
    minValue: Int,
    maxValue: Int,
    step: Int = 1,
    validators: List<Validator<Int>>? = null,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    orientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
    onCommit: ((EditValueBottomSheetResult<Int>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
) {
    // Keyed on value: if the caller passes 5 and the user slides to 8, passing 5 again keeps 8,
    // while passing 6 resets the state to 6.
    val valueState = remember(value) { mutableStateOf(value) }

    // The keyboard is requested only when no editValueConfigContent is given, and the question is
    // wrapped through str.of only when non-null.
    EditValueWithSliderBottomSheet(
        title = title,
        isShowKeyboard = editValueConfigContent == null,
        valueState = valueState,
        minValue = minValue,
        maxValue = maxValue,
        step = step,
        question = question?.let { str.of(it) },
        dataState = dataState,
        validators = validators,
        commitButton = commitButton,
        dismissButton = dismissButton,
        neutralButton = neutralButton,
        buttonsOrientation = orientation,
        onCommit = onCommit,
        onDismiss = onDismiss,
        onNeutral = onNeutral,
    )
}
