package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.utils.Validator

/**
 * String List Bottom Sheet
 *
 * Down bar which shows a list of strings [values] to choose from, built on FlowListBottomSheet
 * @param dataState [MutableState]<[BottomSheetData]> - structure, contains state, message, question
 * @param selectedValueState [MutableState]<[Int]> - index of the selected value
 * @param isHasSearch [Boolean] - set true to show search
 * @param title [String] - title text
 * @param values [List]<[String]> - values to choose from
 * @param onSelect [function] - action on value selection
 * @param question [String]? - question with question text for user
 * @param validators [List]<[Validator]>? - validators of the value
 * @param buttonsOrientation [BottomSheetButtonsOrientation] - orientation of the buttons
 * @param commitButton, dismissButton, neutralButton [BottomSheetButtonData]? - buttons data
 * @param onCommit [function] - action on commit
 * @param onDismiss [function] - action on dismiss - canceled by user
 * @param onNeutral [function] - action on neutral button
 * @param needListenKeys [Boolean] - set true to enable keys listening, false to disable
 * @param keyConfig [BottomSheetKeyConfig] - keys configuration
 * @param content [Composable]? - additional content
 * */
@Composable
fun StringListBottomSheet(
    dataState: MutableState<BottomSheetData> = rememberBottomSheetData(BottomSheetDataState.SUCCESS),
    selectedValueState: MutableState<Int?>,
    isHasSearch: Boolean = true,
    title: String,
    values: List<String>,
    onSelect: ((Int, String) -> Unit)? = null,
    question: String? = null,
    validators: List<Validator<String>>? = null,
    buttonsOrientation: BottomSheetButtonsOrientation = BottomSheetButtonsOrientation.AUTO,
    commitButton: BottomSheetButtonData? = null,
    dismissButton: BottomSheetButtonData? = null,
    neutralButton: BottomSheetButtonData? = null,
    onCommit: ((FlowListBottomSheetResult<String>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null,
    needListenKeys: Boolean = true,
    keyConfig: BottomSheetKeyConfig = BottomSheetKeyConfig.default(
        needListenKeys = needListenKeys,
        keyCodes = LocalKeyCodes.current
    ),
    content: @Composable (() -> Unit)? = null,
) {
    // All arguments pass straight to FlowListBottomSheet; the only addition is the model, which
    // maps each item to its display text by returning the string itself and ignoring the index.
    // The default keyConfig reads needListenKeys and LocalKeyCodes.current at composition time. If
    // a caller supplies its own keyConfig, it is not built from needListenKeys, yet both are still
    // forwarded separately, so they should be kept consistent. The default dataState is remembered
    // with SUCCESS, so without an external state the sheet starts in that state.
    FlowListBottomSheet(
        dataState = dataState,
        selectedValueState = selectedValueState,
        isHasSearch = isHasSearch,
        title = title,
        values = values,
        textItem = { _, value -> value },
        onSelect = onSelect,
        question = question,
        validators = validators,
        buttonsOrientation = buttonsOrientation,
        commitButton = commitButton,
        dismissButton = dismissButton,
        neutralButton = neutralButton,
        onCommit = onCommit,
        onDismiss = onDismiss,
        onNeutral = onNeutral,
        needListenKeys = needListenKeys,
        keyConfig = keyConfig,
        content = content
    )
}
